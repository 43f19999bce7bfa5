/*
 * Forwards view model scope events to an EventHandler, suspending while collection runs.
 */
package app.ui2

internal class EventCollector(
    private val viewModel: TensorSniperViewModel
) {
    public suspend fun collect() {
        val events = viewModel.refreshOneBidScope.events;
        events.collect(EventHandler(3, viewModel));
    }
}
