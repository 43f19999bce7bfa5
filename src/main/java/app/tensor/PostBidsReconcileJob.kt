package app.tensor

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Re-reconcile bids after a bid_filled event. On failure the local
// state is kept as it is.
internal suspend fun TensorRepository2.postBidsReconcile() {
    try {
        val reconciled = withContext(Dispatchers.IO) {
            api.fetchTensorBids()
        }
        // Bids change only if both the fetch and the reconciler succeed; otherwise the current
        // bids stay.
        mutableBids.value = reconciler(reconciled)
        // Cleared only on success; a failure leaves the reconciling flag as it was.
        reconciling.value = false
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.w("TensorRepository", "postTensorBidsReconcile failed after bid_filled: ${e.message}")
    }
}
