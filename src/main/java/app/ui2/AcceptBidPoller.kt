/*
 * Tracks an accept-bid transaction by polling its status and moves the view model's pendingFlow to
 * a sold, aborted or error state. run first publishes a confirming state for offerId, then loops
 * with a delay before each status fetch. A "confirmed" status clears the bid, refreshes and marks
 * the listing sold. A "failed" status, or running out of attempts, leads to one of two outcomes
 * chosen by delistOnFailure: it either calls placeSnipe and reports an aborted sale, or reports an
 * error.
 */
package app.ui2

import app.wallet.QuoteCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class AcceptBidPoller(
    private val viewModel: TensorSniperViewModel,
    private val listingId: String,
    private val offerId: String,
    private val delistOnFailure: Boolean,
    private val bidId: String,
) {
    suspend fun run() {
        viewModel.pendingFlow.value = ConfirmingState2(listingId, offerId)
        // Poll for confirmation (up to ~60s).
        val pollIntervalMs = 3000L
        val maxAttempts = 20
        // Twenty attempts of 3000 ms each give about 60 s of waiting before the timeout branch
        // below.
        repeat(maxAttempts) {
            // Stop once the confirming state for this transaction has been replaced.
            val current = viewModel.pendingFlow.value
            // This return leaves run itself, so a replaced state also skips the timeout handling.
            if (current !is ConfirmingState2 || current.signature != offerId) return
            delay(pollIntervalMs)
            // Fetch errors count as "pending", so the next attempt retries, while cancellation is
            // rethrown so the coroutine still stops. Statuses other than the two handled below
            // also keep polling.
            val gmsStatus = try { viewModel.gmsApiClient.fetchBody(offerId) } catch (e: Exception) { if (e is CancellationException) throw e; "pending" }
            when (gmsStatus) {
                "confirmed" -> {
                    viewModel.pendingBids.update { it - bidId }
                    viewModel.refreshAll()
                    viewModel.pendingFlow.value = SoldState(listingId, offerId)
                    // Track the sold listing and rescan it once per transaction.
                    try {
                        QuoteCache.addTicker(listingId)
                        val cr = viewModel.cardRepository
                        val purchasePrefix = "accept-bid:$listingId"
                        // The rescan runs only when add reports offerId as newly added, so it
                        // fires once per transaction.
                        if (cr.inFlightCardIds.add(offerId)) {
                            cr.triggerConfirmedRescan(purchasePrefix, null)
                        }
                    } catch (e: Exception) { if (e is CancellationException) throw e }
                    return
                }
                "failed" -> {
                    if (delistOnFailure) {
                        TensorSniperViewModel.placeSnipe(viewModel, listingId, bidId)
                        viewModel.pendingFlow.value = DelistedSellAborted(
                            listingId, bidId, "Delist confirmed, but the sale to the offer failed on-chain. Your NFT is back in your wallet."
                        )
                    } else {
                        viewModel.pendingFlow.value = ErrorState2(listingId,
                            "Accept transaction failed on-chain. Re-check the listing and try again.")
                    }
                    return
                }
            }
        }
        // Reached only after every attempt ended without a final status and without the confirming
        // state being replaced.
        if (delistOnFailure) {
            TensorSniperViewModel.placeSnipe(viewModel, listingId, bidId)
            viewModel.pendingFlow.value = DelistedSellAborted(
                listingId, bidId,
                "Delist confirmed, but the sale to the offer did not finish before the timeout. " +
                "Check your wallet - if the NFT is back, you can retry Accept."
            )
        } else {
            viewModel.pendingFlow.value = ErrorState2(listingId,
                "Confirmation timeout. The accept tx is recorded; check your listings later.")
        }
    }
}
