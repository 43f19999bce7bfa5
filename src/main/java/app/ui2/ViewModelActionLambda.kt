/*
 * Launches one of three suspend jobs on the view model's scope with the given string, chosen by
 * kind.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelActionLambda(
    private val viewModel: UserViewModel,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { LookupSuspendAction(viewModel, it).run() }
            1 -> viewModel.viewModelScope.launch { DisplayIdentitySetter(viewModel, it).run() }
            else -> {
                // Other kinds start ReferralClaimJob only while refreshingMut is false; otherwise
                // the call is dropped, not queued.
                if (!(viewModel.refreshingMut.value)) {
                    viewModel.viewModelScope.launch { ReferralClaimJob(viewModel, it).run() }
                }
            }
        }
    }
}
