/*
 * Refreshes a countdown label each time it is called: while the start time is set, it passes it
 * with the clock value, cast to AuthCallback, through roundUpToUnit and formatDuration and writes
 * the text into textState.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.time.formatDuration
import app.time.roundUpToUnit

private class CountdownUpdater(
    private val kind: Int,
    private val startTime: Long?,
    private val clockFlow: MutableState<Any?>,
    private val textState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Every kind runs the same steps.
        when (kind) {
            0 -> {
                startTime?.let { item ->
                    val remaining = (item.roundUpToUnit(clockFlow.value as AuthCallback)).formatDuration()
                    textState.value = remaining
                }
            }
            else -> {
                startTime?.let { item ->
                    val remaining = (item.roundUpToUnit(clockFlow.value as AuthCallback)).formatDuration()
                    textState.value = remaining
                }
            }
        }
    }
}
