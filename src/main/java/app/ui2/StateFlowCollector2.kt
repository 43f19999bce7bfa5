package app.ui2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Helper function to collect StateFlow and update MutableStateFlow.
 */
suspend fun <T : Any?> StateFlow<T>.StateFlowCollector2(
    state: MutableStateFlow<T?>
) {
    // Never returns: collect on a StateFlow suspends until the calling coroutine is cancelled,
    // copying every value into state.
    collect { value ->
        state.value = value
    }
}
