package app.ui2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects [sourceFlow] with a [StateFlowUpdater] bound to [targetFlow].
 */
class StateMirrorCollector(
    private val sourceFlow: StateFlow<Any?>,
    private val targetFlow: MutableStateFlow<Any?>
) {
    /**
     * Never returns normally; collecting a StateFlow only ends through cancellation or an
     * exception.
     */
    suspend operator fun invoke() {
        sourceFlow.collect(StateFlowUpdater(targetFlow, 2))
    }
}
