/*
 * Collects the view model's events into a ForwardingCollector, suspending while collection runs.
 */
package app.ui2

class FlowCollectCoroutine(
    private val viewModel: PairingsViewModel
) {
    suspend fun run() {
        val mutableSharedFlow = viewModel.events
        val collector = ForwardingCollector(1, viewModel)
        mutableSharedFlow.collect(collector)
    }
}
