package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Launches [StartupRefresher] in the service's view-model scope. */
private fun ServiceStarter(
    service: UserViewModel) {
    // Returns at once. The coroutine ends when the view model's scope is cancelled.
    service.viewModelScope.launch { StartupRefresher(service) }
}
