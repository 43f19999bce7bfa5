/*
 * Collects a DerivedFlow over the trade controls state, dropping consecutive equal values, and
 * forwards each new value to the view model.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class PriceFlowCollectCoroutine(
    val viewModel: TradeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val percentState = DerivedFlow(viewModel.controlsState, 0).distinctUntilChanged()
        percentState.collect(ForwardingCollector(0, viewModel))
    }
}
