/*
 * Resyncs owned cards from the backend and logs failures instead of throwing.
 */
package app.tensor

import android.util.Log
import kotlinx.coroutines.CancellationException

// Owned-list reconcile after a market event.
internal suspend fun TensorRepository2.ownedReconcileJob() {
    try {
        cardRepository.syncOwnedFromBackend("marketEvent")
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine still stops.
        if (e is CancellationException) throw e
        Log.w("TensorRepository", "owned reconcile after market event failed: ${e.message}")
    }
}
