/*
 * Every ten seconds, while the scheme has a start time, works out the elapsed credit since that
 * start and reloads the scheme at that point. A failure whose message begins with "HTTP 4" logs a
 * warning, cancels and clears the owner's pollingJob and ends the loop. Other failures, thrown
 * exceptions, a null start time and a negative elapsed value only skip that tick.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal class OracleHeartbeatLoop(
    private val owner: TensorSniperViewModel2,
) {
    suspend operator fun invoke() {
        while (true) {
            delay(10000L)
            // A null startedAt skips this tick but keeps the loop going.
            val startedAt = owner.tierRepository.scheme.value.startedAt ?: continue
            val now = System.currentTimeMillis()
            val elapsed = owner.forecastModeRepository.creditSince(startedAt, now)
            // A negative result such as -1 skips the tick without calling the repository.
            if (elapsed < 0L) {
                continue
            }
            // Only a 4xx failure ends the loop; other errors are retried.
            val result: String? =
                try {
                    val outcome = owner.tierRepository.loadSchemeAt(elapsed)
                    val message = outcome.exceptionOrNull()?.message
                    if (message != null && message.startsWith("HTTP 4", false)) message else null
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            if (result != null) {
                Log.w(
                    "MainViewModel",
                    "Oracle heartbeat terminal ($result); stopping loop",
                )
                val job = owner.pollingJob
                if (job != null) {
                    job.cancel()
                }
                owner.pollingJob = null
                return
            }
        }
    }
}
