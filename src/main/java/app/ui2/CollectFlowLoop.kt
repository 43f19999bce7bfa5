/*
 * Keeps push in step with invoke: each PurchaseRecord emitted is mapped through currentListingKey
 * and written to push.
 */
package app.ui2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

private class CollectFlowLoop(
    private val invoke: StateFlow<PurchaseRecord>,
    private val push: MutableStateFlow<TensorGraph>,
    private val current: PurchaseViewModel,
) {
    suspend operator fun invoke() {
        // StateFlow collection never returns normally, so this suspends until the coroutine is
        // cancelled.
        invoke.collect { state ->
            push.value = current.currentListingKey(state)
        }
    }
}
