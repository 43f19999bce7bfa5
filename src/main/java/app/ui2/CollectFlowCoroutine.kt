/*
 * Copies values from source into target through a StateFlowUpdater collector; collecting a
 * StateFlow never completes normally, so invoke ends only by cancellation.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CollectFlowCoroutine(val source: StateFlow<Any?>, val target: MutableStateFlow<Any?>) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val flowCollector = StateFlowUpdater(target, 1)
        source.collect(flowCollector)
    }
}
