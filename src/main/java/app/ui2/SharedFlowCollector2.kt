/*
 * Copies every CatalogState emitted by the view-model's catalogFlow into the given state flow,
 * suspending until that flow completes or the collecting coroutine is cancelled.
 */
package app.ui2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SharedFlowCollector2(
    private val viewModel: SwapViewModel,
    private val state: MutableStateFlow<Any?>,
) {
    suspend operator fun invoke() {
        viewModel.catalogFlow.collect(
            object : FlowCollector<CatalogState> {
                override suspend fun emit(value: CatalogState) {
                    state.value = value
                }
            },
        )
    }
}
