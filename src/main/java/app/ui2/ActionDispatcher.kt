/*
 * Turns a numeric mode into one action on the view model's preview flow, so it can be used as a
 * plain no-argument callback. Mode 0 submits the current preview entries and then reloads them.
 * Mode 1 resets the flow to EmptyMintState. Mode 2 loads the NEXT preview, and any other mode
 * loads the PREVIOUS one.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

data class ActionDispatcher(
    val viewModel: TensorSniperViewModel,
    val mode: Int
) : (() -> Unit) {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Does nothing unless the flow currently holds a PreviewState.
                val entries = (viewModel.previewMutableFlow.value as? PreviewState)?.previewEntries ?: return
                if (entries.isEmpty()) {
                    viewModel.previewMutableFlow.value = ErrorResult("Nothing to edit at this tier.")
                    return
                }
                val mints = entries.map { it.mint }
                // The mints are captured locally before the launch, so the reload after submitting
                // targets exactly the submitted set.
                viewModel.previewMutableFlow.value = SubmittingState2(mints)
                viewModel.viewModelScope.launch {
                    try {
                        viewModel.tensorRepository.submitEditList(entries)
                        viewModel.loadPreview(mints)
                    } catch (e: Exception) {
                        // A failed submit or reload replaces the state with an ErrorResult.
                        viewModel.previewMutableFlow.value = ErrorResult(LogState2.edit(e))
                    }
                }
            }
            1 -> viewModel.previewMutableFlow.value = EmptyMintState
            2 -> viewModel.viewModelScope.launch { viewModel.loadPreview(SubmitEditCoroutine.NEXT) }
            else -> viewModel.viewModelScope.launch {
                viewModel.loadPreview(LoadingWithTimeout.PREVIOUS)
            }
        }
    }
}
