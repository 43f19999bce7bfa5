package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Launches [StateRefreshTask] in the owner's view-model scope. */
private fun StartupLauncher(owner: ShopViewModel) {
    // Returns at once. The task is cancelled when the view-model scope is cleared.
    owner.viewModelScope.launch { StateRefreshTask(owner) }
}
