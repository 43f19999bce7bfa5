/*
 * Stores the current epoch millis into now at once, then every 30 seconds until cancelled.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun clockTicker30s(now: MutableState<Long?>) {
    while (true) {
        now.value = System.currentTimeMillis()
        delay(30000L)
    }
}
