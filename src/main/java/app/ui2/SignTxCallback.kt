package app.ui2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import wallet.auth.BroadcastCallback

/**
 * Callback passed to the wallet signing request.
 *
 * onSigned → publishes Submitted and then ListedState for the wallet, and
 * launches the two follow-up coroutines.
 *
 * onError → on the first attempt, errors that look transient (-32000, -32002,
 * simulation failure, blockhash) and are not user or wallet errors start a retry.
 * All other errors are mapped to a message and published as ErrorResult.
 */
class SignTxCallback(
    private val viewModel: TensorSniperViewModel,
    private val walletId: String,
    private val contractAddress: String,
    private val amount: Double,
    private val tokenSymbol: String,
    private val retryCount: Int,
    private val maxRetries: Int,
) : BroadcastCallback {

    /** The batch edit's form (kind 11, SubmitEditCoroutine): its result goes to [batchEditSigned]. */
    private var batchEdits: List<app.market.ListEditBatchEntry>? = null

    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, edits: List<app.market.ListEditBatchEntry>, viewModel: TensorSniperViewModel) : this(viewModel, "", "", 0.0, "", 0, 0) {
        batchEdits = edits
    }

    override fun onSuccess(signature: String) {
        batchEdits?.let { return viewModel.batchEditSigned(it, signature) }
        // Both states are set back to back, so a conflating collector may see only ListedState.
        viewModel.mutableFlow.value = Submitted(walletId, signature)
        viewModel.mutableFlow.value = ListedState(walletId, contractAddress, signature)
        // The two follow-up coroutines run independently, and neither waits for the other.
        viewModel.viewModelScope.launch {
            // A failed confirm shows as the listing's error.
            try { SaveSessionCoroutine(amount, viewModel, signature, contractAddress, tokenSymbol)() }
            catch (e: Exception) { if (e is CancellationException) throw e; viewModel.mutableFlow.value = ErrorResult4(walletId, viewModel.errorMessage(e, "List confirm failed")) }
        }
        viewModel.viewModelScope.launch {
            SubmitListCardJob(amount, viewModel, tokenSymbol, contractAddress, walletId)()
        }
    }

    override fun onError(errorCode: String) {
        if (batchEdits != null) return run { viewModel.editState.value = ErrorResult(viewModel.errorMapper.toMessage(errorCode)) }
        // Retry once on transient errors that were not caused by the user or the wallet.
        if (retryCount < 1) {
            // Codes are matched as lowercase substrings, so case and surrounding text in the error
            // do not matter.
            val lower = errorCode.lowercase()
            val isTransient = lower.contains("-32000") || lower.contains("-32002") ||
                lower.contains("simulation failed") || lower.contains("blockhash")
            val isWalletError = lower.contains("user rejected") || lower.contains("user cancelled") ||
                lower.contains("user canceled") || lower.contains("insufficient funds") ||
                lower.contains("insufficient_funds") || lower.contains("wallet not installed") ||
                lower.contains("wallet not found")
            // Wallet or user errors take priority, so a message matching both lists is not
            // retried.
            if (isTransient && !isWalletError) {
                viewModel.viewModelScope.launch {
                    // The current retryCount is passed on, and the check above allows a retry only
                    // while it is below 1.
                    UpdateHoldingsCoroutine(viewModel, tokenSymbol, amount, maxRetries, retryCount, null).invoke(this, null)
                }
                // Returning here skips the ErrorResult, so a retried attempt is not shown as a
                // failure.
                return
            }
        }
        // Reached by non-transient errors, wallet or user errors, and every error once retryCount
        // is 1 or more.
        val msg = viewModel.errorMapper.toMessage(errorCode)
        viewModel.mutableFlow.value = ErrorResult4(walletId, msg)
    }
}
