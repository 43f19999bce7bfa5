/*
 * Clears the repository's busy flag, suspends until initialized emits true, then launches
 * refreshOneBidScope in the view model's scope without waiting.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AwaitReadyLaunch(
    private val viewModel: TensorSniperViewModel
) {

    suspend fun run(scope: CoroutineScope) {
        viewModel.tensorRepository.setBusy(false)

        viewModel.tensorRepository.initialized.first { it }
        viewModel.viewModelScope.launch {
            viewModel.refreshOneBidScope()
        }
    }
}
