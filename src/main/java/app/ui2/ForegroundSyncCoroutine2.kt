/*
 * Runs a backend sync of the owner's watcher repository and only logs ordinary failures, but
 * rethrows cancellation so the calling coroutine still stops.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException

class ForegroundSyncCoroutine2(private val owner: TensorSniperViewModel2) {
    suspend fun run() {
        try {
            owner.watcherRepository.syncFromBackend()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("MainViewModel.onForeground", "watcherRepository.syncFromBackend failed", e)
        }
    }
}
