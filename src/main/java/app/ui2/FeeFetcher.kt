/*
 * Fetches one ticker's offer price on the IO dispatcher and stores it as the bounty of the owner's
 * pending confirmation; a failed fetch gives null and changes nothing, while cancellation is
 * rethrown.
 */
package app.ui2

import api.OfferPriceFetcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeeFetcher(
    private val owner: TensorSniperViewModel,
    private val ticker: String
) {
    suspend fun run() {
        val fee = try {
            withContext(Dispatchers.IO) {
                OfferPriceFetcher(owner.gmsApiClient, ticker).run()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }

        if (fee != null) {
            val current = owner.pendingFlow.value
            // Checked again after the fetch: if the pending flow moved to another state or mint
            // meanwhile, the fee is dropped.
            if (current is ConfirmTwoStep && current.mint == ticker) {
                owner.pendingFlow.value = current.copy(bounty = fee)
            }
        }
    }
}
