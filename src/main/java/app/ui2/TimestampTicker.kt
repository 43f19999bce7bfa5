package app.ui2

import androidx.compose.runtime.MutableState

/**
 * Writes the current time in epoch seconds every 30 seconds.
 */
class TimestampTicker(
    private val timestamp: MutableState<Long>,
) {
    suspend operator fun invoke() {
        // This loops until its coroutine is cancelled, and the first write comes after 30 seconds.
        while (true) {
            kotlinx.coroutines.delay(30_000L)
            this.timestamp.value = System.currentTimeMillis() / 1000
        }
    }
}
