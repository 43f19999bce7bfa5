/*
 * Writes the current wall-clock time into timeState once at the start and then every 30 seconds,
 * until its coroutine is cancelled.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class TimeTickerJob(
    private val timeState: MutableState<Long>
) {
    suspend fun run() {
        while (true) {
            timeState.value = System.currentTimeMillis()
            delay(30_000)
        }
    }
}
