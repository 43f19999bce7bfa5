package app.ui2

import kotlinx.coroutines.delay

class PeriodicRefreshCoroutine(
    private val scheduler: TensorSniperViewModel2
) {
    // Refreshes every 15 minutes, starting after the first interval.
    suspend fun run() {
        delay(900000L)
        // The loop never exits on its own; only cancellation at a delay stops it.
        while (true) {
            TensorSniperViewModel2.refresh(scheduler)
            delay(900000L)
        }
    }
}
