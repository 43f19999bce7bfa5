package app.ui2

import android.util.Log
import app.market.UserBid
import kotlinx.coroutines.CancellationException

/**
 * Refreshes the scope of one trait bid. When the response status is "ok",
 * "no_match" or "closed", stamps the refresh time and applies the result to
 * the bid; failures are only logged.
 */
class TraitScopeRefresh(
    private val listingViewModel: TensorSniperViewModel,
    private val scopeId: String,
    private val bid: UserBid,
) {

    suspend operator fun invoke() {
        // Any exception ends the refresh after logging, leaving the bid and its refresh time
        // unchanged.
        val result = try {
            listingViewModel.repository.refreshTraitScope(scopeId, null)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("TensorSniperViewModel", "trait scope refresh PDA=$scopeId failed", e)
            return
        }
        // Other statuses leave the refresh time as it was, so the next poll sees this scope as due
        // again.
        if (result.status == "ok" || result.status == "no_match" || result.status == "closed") {
            listingViewModel.lastTraitRefreshes[scopeId] = System.currentTimeMillis()
            listingViewModel.applyTraitScopeRefresh(scopeId, bid, result)
        }
    }
}
