/*
 * Syncs owned cards from the backend through owner's cardRepository, tagged "onForeground";
 * CancellationException is rethrown so the scope's cancellation still propagates, and any other
 * exception is logged as a warning and swallowed.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Runs the backend sync on foreground; failures are only logged. */
class ForegroundSyncCoroutine(
    val owner: TensorSniperViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            owner.cardRepository.syncOwnedFromBackend("onForeground")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("MainViewModel.onForeground", "syncOwnedFromBackend failed", e)
        }
    }
}
