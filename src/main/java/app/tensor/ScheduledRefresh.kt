/*
 * Sleeps delayMs, then calls refreshAll; cancellation during the sleep skips the refresh.
 */
package app.tensor

import kotlinx.coroutines.delay

class ScheduledRefresh(
    private val delayMs: Long,
    private val viewModel: TensorRepository
) {
    suspend fun execute() {
        delay(delayMs)
        viewModel.refreshAll()
    }
}
