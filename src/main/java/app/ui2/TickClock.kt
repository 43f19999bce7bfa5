package app.ui2

import androidx.compose.runtime.MutableState

private class TickClock(
    private val window: MutableState<Long>,
) {
    suspend operator fun invoke() {
        while (true) {
            // This loop never returns. It stamps the time every second until it is cancelled.
            kotlinx.coroutines.delay(1_000L)
            window.value = System.currentTimeMillis()
        }
    }
}
