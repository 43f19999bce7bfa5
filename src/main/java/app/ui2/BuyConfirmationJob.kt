package app.ui2

import api.SnipeSubmitted
import app.wallet.QuoteCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs the post-broadcast poll for a buy. It records the submitted
 * transaction, marks the buy as pending, then polls its confirmation
 * status every 3s for up to 20 attempts, as long as this buy is still
 * the pending one.
 *
 * On `confirmed`, the card holding is adjusted and the buy is marked
 * confirmed. On `failed`, an error is posted. On timeout, a neutral
 * message directs the user to Tx History. A poll that throws counts as
 * "still pending".
 */
internal class BuyConfirmationJob(
    private val viewModel: TensorSniperViewModel,
    private val signature: String,
    private val listingId: String,
    private val clientDeadline: Long?,
) {
    suspend fun run() {
        val apiClient = viewModel.gmsApiClient
        val generation = viewModel.refreshGeneration
        withContext(Dispatchers.IO) {
            SnipeSubmitted(apiClient, signature, listingId, generation, clientDeadline).run()
        }
        viewModel.snipeFlow.value = BuyPending(listingId, signature)
        val pollIntervalMs = 3000L
        val timeoutAttempts = 20
        var attempt = 1
        while (true) {
            val cur = viewModel.snipeFlow.value
            // The loop ends without a result once another buy becomes the pending one or the state
            // leaves BuyPending, so a superseded buy never adjusts holdings or posts a message.
            if (cur !is BuyPending || cur.signature != signature) break
            // The delay comes before every fetch, including the first, so 20 attempts span about
            // 60s (20 × 3000ms).
            delay(pollIntervalMs)
            // A throwing fetch reads as "pending", so a transient error neither fails the buy nor
            // ends polling early, but it still uses up one attempt.
            val status = try {
                apiClient.fetchBody(signature)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                "pending"
            }
            // Any status other than confirmed or failed falls through to the timeout check.
            when (status) {
                "confirmed" -> {
                    viewModel.cardRepository.adjustHolding(listingId, +1)
                    QuoteCache.addTicker(listingId)
                    viewModel.tensorRepository.reload()
                    viewModel.snipeFlow.value = BuyConfirmed(listingId, signature, clientDeadline)
                    return
                }
                "failed" -> {
                    viewModel.snipeFlow.value = BuyFailed(
                        listingId,
                        "Chain rejected the buy - the seller cancelled, re-priced, or " +
                            "another buyer took this listing between when we built the tx and " +
                            "when your wallet sent it. Refresh and try again.",
                    )
                    return
                }
            }
            if (attempt == timeoutAttempts) {
                QuoteCache.tickerIndex.remove(signature)
                viewModel.snipeFlow.value = BuyFailed(listingId, "Confirmation timeout. Tx is recorded; check Tx History later.")
                return
            }
            attempt++
        }
        QuoteCache.tickerIndex.remove(signature)
    }
}
