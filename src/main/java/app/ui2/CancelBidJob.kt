/*
 * Cancels one bid by asking the API for a cancel transaction on the IO dispatcher. On success the
 * transaction goes to the wallet for signing. Every other outcome, and any failure other than
 * coroutine cancellation, writes an error state for this label into the view model's watch flow.
 */
package app.ui2

import api.CancelBidAction
import app.market.BidSuccess
import app.market.BuildFailure2
import app.market.ScanState
import app.market.SkippedState
import app.market.UnknownResult3
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelBidJob(
    private val viewModel: TensorSniperViewModel,
    private val bidId: String,
    private val label: String
) {
    suspend fun run() {
        val watch = viewModel.watchFlow
        val result: ScanState
        try {
            val apiClient = viewModel.tensorRepository.apiClient
            // The network call runs off the caller's dispatcher, and run() suspends until it
            // returns.
            result = withContext(Dispatchers.IO) { CancelBidAction(apiClient, bidId).invoke() }
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being shown as a cancel
            // error.
            if (e is CancellationException) throw e
            // Any other exception ends the job here with an error state for this label.
            watch.value =
                ErrorResult2(label, viewModel.formatFailure(e, "Cancel failed"))
            return
        }
        when (result) {
            is BidSuccess -> {
                val tx = result.transaction
                val walletAuth = viewModel.walletAuthController
                // Nothing is written to the watch flow in this branch. The signing callback is
                // given the view model, label and bid id.
                walletAuth.signTransaction(
                    tx,
                    viewModel.parseWalletType(),
                    SignatureCallback(viewModel, label, bidId, 0)
                )
            }
            is SkippedState ->
                watch.value = ErrorResult2(label, "That bid is no longer active.")
            is BuildFailure2 ->
                watch.value =
                    ErrorResult2(label, "Cancel failed: " + result.message)
            is UnknownResult3 ->
                watch.value = ErrorResult2(label, result.message)
        }
    }
}
