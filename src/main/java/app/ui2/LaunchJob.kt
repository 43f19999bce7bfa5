/*
 * Starts one coroutine in the view model's viewModelScope that runs InvitesRefresh once; clearing
 * the view model cancels it.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchJob(private val viewModel: UserViewModel) {
    operator fun invoke() {
        viewModel.viewModelScope.launch { InvitesRefresh(viewModel)() }
    }
}
