/*
 * Computes the whole seconds since the cached session start and passes them to loadSchemeById. The
 * value is null when no start is cached and never negative. Cancellation propagates, and other
 * exceptions are dropped.
 */
package app.ui2

import kotlinx.coroutines.CancellationException
import tier.TierInfo

class ElapsedSyncCoroutine(
    private val cache: TierInfo,
    private val service: TensorSniperViewModel2
) {
    suspend fun run() {
        try {
            val lastSyncTs: Long? = this.cache.oracleSessionStartedAtMs
            // A start time later than the current clock would give a negative difference, so it is
            // clamped to 0.
            val elapsedSeconds: Long? = if (lastSyncTs != null) {
                ((System.currentTimeMillis() - lastSyncTs) / 1000L).coerceAtLeast(0L)
            } else {
                null
            }

            this.service.tierRepository.loadSchemeById(elapsedSeconds)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // failures are ignored
        }
    }
}
