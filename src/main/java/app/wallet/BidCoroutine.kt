/*
 * Runs a listing precheck for the bid amount on Dispatchers.IO, then reports one of three outcomes
 * through onBid. Only the fallback outcome also calls onFailure.
 */
package app.wallet

import app.bid.BidOptions
import app.market.ListPrecheckRequest
import app.market.SuccessResult
import app.market.WithdrawNeeded
import app.actions.SwitchLambda
import app.ui2.TensorSniperViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ListPrecheckCall

internal suspend fun bidCoroutine(
    wallet: TensorSniperViewModel,
    ticker: String,
    source: String,
    bidAmount: Double,
    onBid: Function1<Any, Unit>,
    bidOptions: BidOptions,
    onFailure: Function0<Unit>,
) {
    val request = ListPrecheckRequest(ticker, source, bidAmount)
    val apiClient = wallet.tensorRepository.httpClient
    val result = withContext(Dispatchers.IO) {
        ListPrecheckCall(apiClient, request).call()
    }
    // A withdrawal result shows its message and ticker as an error and clears the popup without
    // calling onFailure.
    if (result is WithdrawNeeded) {
        wallet.showError(result.message, result.ticker)
        onBid(EmptyPopupState.INSTANCE)
        return
    }
    val best = result as? SuccessResult
    val bidLamports = best?.bestBidLamports
    if (best != null && best.instantFillRisk && bidLamports != null) {
        // Lamports become SOL by dividing by one billion, so 1_500_000_000 gives 1.5. A missing
        // source falls back to "bid".
        val floor = bidLamports.toDouble() / 1_000_000_000.0
        val source = best.bestBidSource ?: "bid"
        onBid(Layer2(ticker, bidAmount, floor, source, SwitchLambda(onFailure, onBid), bidOptions))
        return
    }
    onBid(EmptyPopupState.INSTANCE)
    onFailure()
}
