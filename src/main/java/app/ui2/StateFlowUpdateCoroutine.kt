/*
 * Refreshes three listing states from the card repository in order: a price series into
 * pendingTickers, POWER changes into draftTickers, and PRICE changes into draftSelection.
 */
package app.ui2

import app.tensor.PercentKind
import kotlinx.coroutines.CoroutineScope

class StateFlowUpdateCoroutine(
    val viewModel: ListingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val percentState = viewModel.pendingTickers
        val percentRepository = viewModel.cardRepository
        val tokenState = percentRepository.buildPriceSeries()
        percentState.value = tokenState
        // If this call throws, pendingTickers keeps the new series already written.
        val percentController = percentRepository.percentChanges(PercentKind.POWER)
        viewModel.draftTickers.value = percentController
        val percentStore = percentRepository.percentChanges(PercentKind.PRICE)
        viewModel.draftSelection.value = percentStore
    }
}
