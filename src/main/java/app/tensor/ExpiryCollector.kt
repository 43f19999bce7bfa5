/*
 * Each emitted expiry time cancels the pending refresh job, then refreshes at once if it is
 * already due, or launches a ScheduledRefresh in the owner's scope.
 */
package app.tensor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ExpiryCollector(private val owner: TensorRepository) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // This runs for null too, so a null expiry leaves nothing scheduled.
        owner.boardJob?.cancel()

        if (value != null) {
            val now = System.currentTimeMillis()

            if (value <= now) {
                owner.refreshAll()
            } else {
                // Refresh a few seconds after the expiry time
                val delayMs = value - now + 3000L
                owner.boardJob = owner.scope.launch {
                    ScheduledRefresh(delayMs, owner).execute()
                }
            }
        }
    }
}
