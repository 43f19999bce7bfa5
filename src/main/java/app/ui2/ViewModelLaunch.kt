/*
 * Runs ReferralStatusLoader in viewModelScope, which cancels it when the view model is cleared.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelLaunch(private val viewModel: UserViewModel) {
    fun run() {
        viewModel.viewModelScope.launch {
            ReferralStatusLoader(viewModel).run()
        }
    }
}
