/*
 * Suspending callable that collects the repository's update flow, handing each emission to a
 * SwapFlowCollector built from the view model.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class FlowCollectingCoroutine(private val viewModel: SwapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updates.collect(SwapFlowCollector(2, viewModel))
    }
}
