/*
 * Handles a wallet broadcast result for one of three flows chosen by kind: 0 writes watchFlow, 1
 * writes cancelFlow, and any other value writes errorDialogFlow. On success it first publishes a
 * submitted state with the signature, then launches follow-up coroutines on the repository's
 * viewModelScope. On error, kind 0 hands the code to DelayedStatusUpdate in a coroutine, while the
 * others publish a failure state whose message comes from bidPreviewFlow.toUserMessage.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import wallet.auth.BroadcastCallback

internal class SignatureCallback(
    private val viewModel: BiddingRepository,
    private val label: String,
    private val name: String,
    private val kind: Int,
) : BroadcastCallback {
    override fun onSuccess(signature: String) {
        when (kind) {
            0 -> {
                val preSubmit = label
                viewModel.watchFlow.value = SubmittedState2(
                    label = preSubmit,
                    signature = signature,
                )
                // These two Ref holders are shared by both launched jobs below, so a value or flag
                // one job writes is visible to the other.
                val existing = Ref.ObjectRef<Int?>()
                val counter = Ref.BooleanRef()
                val bidMintAddr = name
                // The two launches run concurrently; neither waits for the other.
                viewModel.viewModelScope.launch {
                    CancelSubmitCoroutine(viewModel, bidMintAddr, signature, existing, counter)()
                }
                viewModel.viewModelScope.launch {
                    TransactionConfirmJob(viewModel, preSubmit, signature, bidMintAddr, existing, counter)(this)
                }
            }
            1 -> {
                val preSubmit = label
                viewModel.cancelFlow.value = Submitted3(
                    label = preSubmit,
                    signature = signature,
                )
                val bidMintAddr = name
                // The ticker is read before removeListing is called, so the lookup sees the
                // listing list as it was before removal.
                val matched = viewModel.tensorRepository.listingsFlow.value.firstOrNull { it.mint == bidMintAddr }
                val token = matched?.ticker
                viewModel.tensorRepository.removeListing(bidMintAddr)
                // A missing or blank ticker skips TickerSuspendAction; the delist job below still
                // runs.
                if (token != null && !token.isBlank()) {
                    viewModel.viewModelScope.launch {
                        TickerSuspendAction(viewModel, token)()
                    }
                }
                viewModel.viewModelScope.launch {
                    DelistListingJob(viewModel, preSubmit, signature)()
                }
            }
            else -> {
                val preSubmit = label
                viewModel.errorDialogFlow.value = SubmittedResult2(
                    label = preSubmit,
                    signature = signature,
                )
                viewModel.viewModelScope.launch {
                    BidConfirmationPoller(viewModel, preSubmit, signature)(this)
                }
                val bidMintAddr = name
                // A blank name skips BackgroundSubmitJob, but the confirmation poller above has
                // already been launched either way.
                if (!bidMintAddr.isBlank()) {
                    viewModel.viewModelScope.launch {
                        BackgroundSubmitJob(viewModel, bidMintAddr, signature)()
                    }
                }
            }
        }
    }

    override fun onError(errorCode: String) {
        when (kind) {
            0 -> {
                val bidMintAddr = name
                // Unlike the other kinds, no state is set synchronously here; the status change
                // happens inside the coroutine.
                viewModel.viewModelScope.launch {
                    DelayedStatusUpdate(viewModel, label, errorCode, bidMintAddr).run()
                }
            }
            1 -> {
                val preSubmit = label
                viewModel.cancelFlow.value = DelistFailed(
                    label = preSubmit,
                    message = viewModel.bidPreviewFlow.toUserMessage(errorCode),
                )
            }
            else -> {
                val preSubmit = label
                // insufficientAmmo is always false on this path.
                viewModel.errorDialogFlow.value = ErrorState5(
                    label = preSubmit,
                    message = viewModel.bidPreviewFlow.toUserMessage(errorCode),
                    insufficientAmmo = false,
                )
            }
        }
    }
}
