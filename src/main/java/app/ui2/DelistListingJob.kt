/*
 * Sets cancelFlow to Confirming4, then polls the transaction status every three seconds. The poll
 * ends with DelistedItem on "confirmed", ScanError on "failed" or after twenty polls, or quietly
 * once cancelFlow changes.
 */
package app.ui2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class DelistListingJob(
    private val viewModel: TensorSniperViewModel,
    private val listingId: String,
    private val txHash: String
) {
    suspend operator fun invoke() {
        val vm = viewModel
        vm.cancelFlow.value = Confirming4(listingId, txHash)
        var attempt = 1
        while (true) {
            val cur = vm.cancelFlow.value
            // If another writer replaced the state or its signature, stop without overwriting it.
            if ((cur !is Confirming4) || (cur.signature != txHash)) {
                return
            }
            delay(3_000L)
            val poll = try {
                (vm.gmsApiClient).fetchBody(txHash)
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop. Any other error is treated as
                // pending, so the poll is retried.
                if (e is CancellationException) throw e
                "pending"
            }
            if (poll == "confirmed") {
                vm.refreshAll()
                vm.cancelFlow.value = DelistedItem(listingId, txHash)
                return
            }
            if (poll == "failed") {
                vm.cancelFlow.value = ScanError(listingId, "Delist transaction failed on-chain. Re-check the listing and try again.")
                return
            }
            // With a three-second delay before each poll, twenty attempts give about one minute
            // before timing out.
            if (attempt == 20) {
                vm.cancelFlow.value = ScanError(listingId, "Confirmation timeout. The delist tx is recorded; check your listings later.")
                return
            }
            attempt++
        }
    }
}
