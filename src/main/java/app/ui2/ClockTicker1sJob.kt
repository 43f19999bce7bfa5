/*
 * After a one-second wait, stores the current epoch millis into now every second until the
 * coroutine is cancelled.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun clockTicker1s(now: MutableState<Long?>) {
    delay(1000L)
    while (true) {
        now.value = System.currentTimeMillis()
        delay(1000L)
    }
}
