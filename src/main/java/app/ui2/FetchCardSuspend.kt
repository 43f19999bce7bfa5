/*
 * Builds a coroutine body that refreshes cards through cardRepository and logs any failure instead
 * of propagating it.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

fun MainViewModel.fetchCardSuspend(): suspend CoroutineScope.() -> Unit = {
    try {
        cardRepository.fetchAndUpdate()
    } catch (e: Exception) {
        // Cancellation is rethrown so the launching coroutine still stops.
        if (e is CancellationException) throw e
        Log.w("MainViewModel.onAuthSuccess", "cardRepository.fetchAndUpdate failed", e)
    }
}
