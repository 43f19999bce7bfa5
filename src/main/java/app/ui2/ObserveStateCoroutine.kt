/*
 * Combines the SOL balance and routes flows via FilterCombiner, then collects each result into
 * stateFlow through StateFlowCollector, suspending while collecting.
 */
package app.ui2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class ObserveStateCoroutine(private val viewModel: SwapViewModel, private val stateFlow: MutableStateFlow<*>) {

        suspend fun run() {
            combine(
                viewModel.solBalanceLamports,
                viewModel.routesFlow,
                FilterCombiner(3, null, 8),
            ).collect(StateFlowCollector(stateFlow, 3))
        }
    }
