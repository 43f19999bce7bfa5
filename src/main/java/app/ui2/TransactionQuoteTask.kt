/*
 * Fetches a swap quote on the IO dispatcher and turns the outcome into SwapViewModel state.
 * Failures and unchecked quotes end the attempt with submitting cleared, while a checked quote
 * with a non-blank transaction goes on to connectWallet.
 */
package app.ui2

import api.FailureOutcome
import api.Quote
import api.TokenSwapQuoteFetch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TransactionQuoteTask(
    private val owner: SwapViewModel,
    private val symbol: String,
    private val poolId: String,
    private val inputToken: String,
    private val checkSuccess: Boolean
) {
    suspend fun run() {
        val quote = try {
            val raw = owner.api
            // A value here that is not a Long throws ClassCastException, which the catch below
            // reports as QUOTE_FAILED.
            val poolId2 = owner.quote.value as Long?
            val fetched = withContext(Dispatchers.IO) {
                TokenSwapQuoteFetch(raw, symbol, poolId, inputToken, checkSuccess, poolId2)
            }
            when (fetched) {
                is Quote -> fetched
                is FailureOutcome -> { owner.swapState.value = SwapViewModel.mapSwapError(owner, fetched); owner.submitting = false; return }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A null message becomes an empty string.
            owner.swapState.value = SwapState.FailedResult2(SwapErrorCode.QUOTE_FAILED, e.message ?: ""); owner.submitting = false; return
        }

        // Without checkSuccess, the quote is only shown as priced and is never sent on.
        if (!checkSuccess) {
            owner.swapState.value = SwapState.PricedQuote(quote); owner.submitting = false; return
        }

        val tx = quote.transaction
        if (tx == null || tx.isBlank()) {
            owner.swapState.value = SwapState.FailedResult2(SwapErrorCode.NO_TRANSACTION, ""); owner.submitting = false; return
        }
        SwapViewModel.connectWallet(owner, quote)
    }
}
