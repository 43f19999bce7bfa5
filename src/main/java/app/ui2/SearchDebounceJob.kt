/*
 * Watches the slots and tab state together. Nothing is emitted until both flows have produced a
 * value. Each combined pair reaches StatusCollector only after 250 ms pass with no newer pair, so
 * a burst of changes yields one update.
 */
package app.ui2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

class SearchDebounceJob(
    private val viewModel: SlotsViewModel
) {
    suspend fun run() {
        val flow = viewModel.slotsStateFlow
        val secondFlow = viewModel.tabStateFlow
        val pairer = ListStatePairer(3, null, 1)
        val flow1 = combine(flow, secondFlow, pairer).debounce(250L)
        val collector: FlowCollector<Any> = StatusCollector(viewModel, 4)
        flow1.collect(collector)
    }
}
