/*
 * Polls the status of a bid transaction and reports through viewModel.errorDialogFlow, which also
 * serves as this loop's stop signal. It publishes ConfirmingState4, then checks every 3 seconds
 * for up to 20 attempts: confirmed refreshes the repository and shows PlacedStateResult, while
 * failed or the last attempt shows ErrorState5.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BidConfirmationPoller(
    private val viewModel: TensorSniperViewModel,
    private val bidId: String,
    private val txHash: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.errorDialogFlow.value = ConfirmingState4(label = bidId, signature = txHash)
        val intervalMs = 3000L
        val maxAttempts = 20
        var attempt = 1
        while (true) {
            val current = viewModel.errorDialogFlow.value
            // Stops quietly once another state or transaction replaces this one; the check comes
            // before the delay, so a change made during the wait still allows one more fetch.
            if (current !is ConfirmingState4 || current.signature != txHash) return
            kotlinx.coroutines.delay(intervalMs)
            val status = try {
                viewModel.gmsApiClient.fetchBody(txHash)
            } catch (e: Exception) {
                // Cancellation must propagate; any other fetch error counts as pending and uses up
                // an attempt.
                if (e is CancellationException) throw e
                "pending"
            }
            if (status == "confirmed") {
                viewModel.tensorRepository.refresh()
                viewModel.tensorRepository.refreshBids()
                viewModel.errorDialogFlow.value = PlacedStateResult(
                    label = bidId,
                    signature = txHash
                )
                // Launched on viewModelScope so releasing awaitReadyLock 8 seconds later outlives
                // this poller's return.
                viewModel.viewModelScope.launch {
                    kotlinx.coroutines.delay(8_000)
                    viewModel.awaitReadyLock = false
                }
                return
            }
            if (status == "failed") {
                viewModel.errorDialogFlow.value = ErrorState5(
                    label = bidId,
                    message = "Bid transaction failed on-chain. No ammo lost if it never landed; re-check balances.",
                    insufficientAmmo = false
                )
                return
            }
            // Attempts start at 1, so the 20th pending result ends polling after about 60 seconds
            // of delays.
            if (attempt == maxAttempts) {
                viewModel.errorDialogFlow.value = ErrorState5(
                    label = bidId,
                    message = "Confirmation timeout. The bid tx is recorded; check your active bids later.",
                    insufficientAmmo = false
                )
                return
            }
            attempt++
        }
    }
}
