/*
 * Loads the user's bids into the repository on the IO dispatcher, either by reconciling or by a
 * plain fetch. A non-empty result is merged into the cached bids, but an empty one never replaces
 * a non-empty cache. Success clears error and message and recomputes entries and status. Failure
 * stores a title-body error string, and bidsLoading is cleared in every case.
 */
package app.tensor

import android.util.Log
import api.BidReconciler
import api.FetchBids
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BidsLoader(private val forceRefresh: Boolean, private val repository: TensorRepository2) {

    suspend fun load() {
        val repo = repository
        try {
          val bidList = run {
          val now = System.currentTimeMillis()
          // A forced refresh reconciles bids at most once per minimum interval; otherwise a plain fetch
          if (forceRefresh && now - repo.lastBidsFetchMillis >= repo.minBidsIntervalMillis) {
              val reconciled = withContext(Dispatchers.IO) { BidReconciler(repo.api).reconcile() }
              // Stamped only after reconcile returns, so a throwing reconcile leaves the next
              // forced refresh free to try again.
              repo.lastBidsFetchMillis = now
              reconciled
            } else {
              withContext(Dispatchers.IO) { repo.api.FetchBids() }
            }
          }
          if (bidList.isNotEmpty()) {
            repo.bids.value = TensorRepository2.mergeBids(repo, bidList)
          } else if (repo.bids.value.isEmpty()) {
            repo.bids.value = bidList
          } else {
            Log.w("TensorRepository", "loadBids: empty /tensor/bids response with non-empty cached state - preserving prior bids (CC147 wipe-guard)")
          }
            repo.error.value = null
            repo.message.value = null
            repo.recomputeEntries()
            repo.recomputeStatus()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine ends instead of showing an error.
            if (e is CancellationException) throw e
            Log.w("TensorRepository", "bids load failed: " + e.message, e)
            val state = TensorRepository2.errorStateFor("Couldn't load your bids - please try again.", e)
            repo.error.value = state.title + " - " + state.body
        } finally {
            repo.bidsLoading.value = false
        }
    }
}
