/*
 * Submits a signed swap on the IO dispatcher and turns the reply into the view model's swap state.
 * A submitted reply with a non-blank signature moves to Confirming and starts a confirmation poll
 * in the view model's scope. A blank signature gives Submitted(null). An error reply or a thrown
 * exception gives FailedResult with EXECUTE_FAILED.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import api.ErrorResult9
import api.ExecuteTokenSwap
import api.Quote
import api.SubmittedResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun executeTransaction(vm: SwapViewModel, quote: Quote, signature: String) {
    try {
        val result = withContext(Dispatchers.IO) {
            ExecuteTokenSwap(
                api = vm.api,
                attemptId = quote.attemptId,
                txSignature = signature,
            )
        }
        when (result) {
            is SubmittedResult -> {
                val swapTx = result.signature
                if (swapTx.isNullOrBlank()) {
                    vm.swapState.value = SwapState.Submitted(null)
                } else {
                    vm.swapState.value = SwapState.Confirming(swapTx)
                    vm.viewModelScope.launch(block = OrderConfirmationPollCoroutine(vm, swapTx, quote))
                }
            }
            is ErrorResult9 -> vm.swapState.value = SwapState.FailedResult(
                code = SwapErrorCode.EXECUTE_FAILED,
                message = result.detail,
            )
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of showing as a failed swap; the
        // finally still clears submitting.
        if (e is CancellationException) throw e
        vm.swapState.value = SwapState.FailedResult(
            code = SwapErrorCode.EXECUTE_FAILED,
            message = e.message ?: "",
        )
    } finally {
        vm.submitting = false
    }
}
