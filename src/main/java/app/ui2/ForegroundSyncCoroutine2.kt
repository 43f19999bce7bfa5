package app.ui2

import android.util.Log

class ForegroundSyncCoroutine2(private val owner: TensorSniperViewModel2) {
    suspend fun run() {
        // Failures are only logged, so a backend error never escapes run.
        try {
            owner.watcherRepository.syncFromBackend()
        } catch (e: Exception) {
            Log.w("MainViewModel.onForeground", "watcherRepository.syncFromBackend failed", e)
        }
    }
}
