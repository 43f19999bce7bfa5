/*
 * Endless loop that publishes the current time to nowState, ticking every second while
 * pendingEntry is in the future and every 30 seconds otherwise, until the coroutine is cancelled.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshLoopCoroutine(val nowState: MutableState<Long>, val pendingEntry: MutableState<Long>) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val now = System.currentTimeMillis()
            nowState.value = now
            // For example, with pendingEntry 5 seconds ahead, the loop ticks at 1-second intervals
            // until that time passes, then switches to 30-second intervals.
            val delayMs = if (now < pendingEntry.value) 1000L else 30_000L
            delay(delayMs)
        }
    }
}
