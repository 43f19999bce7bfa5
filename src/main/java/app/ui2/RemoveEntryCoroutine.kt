/*
 * Waits until the tensor repository state is non-null, then finds the clearStatus entry with this
 * bidStatePda, drops it from both refresh maps and refreshes that bid.
 */
package app.ui2

import kotlinx.coroutines.flow.first

class RemoveEntryCoroutine(
    private val tensorViewModel: TensorSniperViewModel,
    private val bidStatePda: String,
) {
    suspend operator fun invoke() {
        tensorViewModel.tensorRepository.stateFlow.first { it != null }
        // If no entry matches, the call ends with nothing removed.
        val entry = tensorViewModel.clearStatus.value.firstOrNull { it.bidStatePda == bidStatePda } ?: return
        tensorViewModel.lastCollectionRefreshes.remove(bidStatePda)
        tensorViewModel.lastTraitRefreshes.remove(bidStatePda)
        tensorViewModel.refreshOneBidScope(entry)
    }
}
