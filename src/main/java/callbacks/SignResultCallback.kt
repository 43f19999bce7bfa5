package callbacks

import androidx.lifecycle.viewModelScope
import app.ui2.ErrorResult5
import app.ui2.PlacedStateResult
import app.ui2.SubmittedResult2
import app.ui2.TensorSniperViewModel
import app.ui2.toUserMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import wallet.auth.BroadcastCallback

/**
 * The wallet's answer to a signed bid edit ([app.ui2.EditBidCoroutine]; kind 2, the only kind the
 * code passes). Once sent, the edit's transaction is polled like the other bid transactions (20
 * times, 3 s apart); when it confirms, the new price is applied to the bid and the bids load again.
 */
class SignResultCallback(
    private val viewModel: TensorSniperViewModel,
    private val label: String,
    private val newPrice: Double?,
    private val bidStatePda: String,
    private val kind: Int,
) : BroadcastCallback {
    override fun onSuccess(signature: String) {
        viewModel.edit_result.value = SubmittedResult2(label, signature)
        viewModel.viewModelScope.launch {
            for (attempt in 1..20) {
                delay(3000L)
                val status = try { viewModel.gmsApiClient.fetchBody(signature) } catch (e: Exception) { if (e is CancellationException) throw e; "pending" }
                if (status == "confirmed") {
                    if (newPrice != null) viewModel.applyBidPrice(bidStatePda, (newPrice * 1_000_000_000.0).toLong())
                    viewModel.tensorRepository.refreshBids()
                    viewModel.edit_result.value = PlacedStateResult(label, signature)
                    return@launch
                }
                if (status == "failed") break
            }
            viewModel.edit_result.value = ErrorResult5(label, "Edit transaction did not confirm. Re-check the bid.", false)
        }
    }

    override fun onError(message: String) {
        viewModel.edit_result.value = ErrorResult5(label, viewModel.bidPreviewFlow.toUserMessage(message), false)
    }
}
