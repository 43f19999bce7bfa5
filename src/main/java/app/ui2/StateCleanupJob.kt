/*
 * The fallback list acts as a stack. Nested jobs each push their prior mode, and their finally
 * blocks pop the entries in reverse order, so the outermost saved mode is the one restored last.
 */
package app.ui2

import app.tensor.StoreMode
import kotlinx.coroutines.awaitCancellation

// Saves the current mode, switches to RELAXED until cancelled, then restores the saved mode.
class StateCleanupJob(private val resetOnStart: Boolean, private val owner: TensorSniperViewModel) {

    suspend operator fun invoke() {
        // When resetOnStart is false, nothing is pushed and nothing is restored on cancellation.
        if (!resetOnStart) return
        val summaryFlow = owner.orderSummaryFlow
        val currentMode = summaryFlow.modeState
        val originalMode = currentMode.value
        val fallbackState = summaryFlow.fallbackState
        // plus appends to the end, so the finally block's last() reads this job's entry unless
        // another job pushed after it.
        fallbackState.value = fallbackState.value.plus(originalMode)
        currentMode.value = StoreMode.RELAXED
        try {
            // This never returns normally; only cancellation leaves it, which runs the restore.
            awaitCancellation()
        } finally {
            val stack = fallbackState.value
            // If the stack was emptied elsewhere, the current mode is left as it is.
            if (stack.isNotEmpty()) {
                val last = stack.last()
                fallbackState.value = stack.dropLast(1)
                summaryFlow.modeState.value = last
            }
        }
    }
}
