/*
 * Refreshes all tiers through the view model's tier repository. Cancellation is rethrown, and any
 * other exception is only logged with its stack trace.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException

class ForegroundRefreshJob(private val tierRepository: TensorSniperViewModel2) {
    suspend operator fun invoke() { try { tierRepository.tierRepository.refreshAll() }
        catch (e: Exception) { if (e is CancellationException) throw e; Log.w("MainViewModel.onForeground", "tierRepository.refreshFromBackend failed", e) } }
}
