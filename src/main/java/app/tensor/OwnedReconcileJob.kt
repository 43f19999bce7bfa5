package app.tensor

import android.util.Log

// Owned-list reconcile after a market event.
internal suspend fun TensorRepository2.ownedReconcileJob() {
    try {
        // Failure is only logged; the caller gets no signal and the owned list stays unchanged.
        cardRepository.syncOwnedFromBackend("marketEvent")
    } catch (e: Exception) {
        Log.w("TensorRepository", "owned reconcile after market event failed: ${e.message}")
    }
}
