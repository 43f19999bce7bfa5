/*
 * Suspend job that raises the holding for key by one, adds key to QuoteCache, then requests a
 * confirmed rescan tagged with key.
 */
package app.ui2

import app.wallet.QuoteCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class DelistedSellJob(
    val viewModel: TensorSniperViewModel,
    val key: String,
    val params: Map<String, Int>
) : (suspend (CoroutineScope) -> Unit) {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.cardRepository.adjustHolding(key, +1)
            QuoteCache.addTicker(key)
            viewModel.cardRepository.triggerConfirmedRescan(
                "delisted-sell-aborted:$key", params
            )
        } catch (e: Exception) {
            // Other failures are silently dropped, but cancellation is rethrown so the coroutine
            // still stops.
            if (e is CancellationException) throw e
        }
    }
}
