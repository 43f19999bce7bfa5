package app.tensor

import android.util.Log
import app.market.MirrorPollResponse
import app.wallet.QuoteCache
import kotlinx.coroutines.CancellationException

// On sold events: invalidate cached quotes for the sold tickers and
// trigger a rescan tagged "sold:<count>".
internal suspend fun TensorRepository2.soldRescanJob(holdings: MirrorPollResponse, soldIds: ArrayList<String>) {
    try {
        // Tickers come from every "sold" user event in the poll, and events without a ticker are
        // dropped.
        val newSoldTickers = holdings.userEvents
            .filter { it.kind == "sold" }
            .mapNotNull { it.ticker }
        QuoteCache.putTickers(newSoldTickers)
        // The tag counts soldIds, not tickers, e.g. two ids give "sold:2".
        cardRepository.triggerConfirmedRescan("sold:${soldIds.size}", null)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.w("TensorRepository", "sold-event rescan failed: ${e.message}")
    }
}
