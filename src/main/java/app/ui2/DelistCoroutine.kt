/*
 * Delists a mint and routes the outcome. The request runs on the IO dispatcher. On Success, the
 * returned transaction goes to the wallet for signing. Every other result, and any thrown
 * exception, becomes a ScanError carrying the label, posted to the view model's cancel flow.
 */
package app.ui2

import api.DelistTensor
import app.market.BuildFail
import app.market.InvalidMintResult
import app.market.NotListedResult
import app.market.Success
import app.market.Unknown
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DelistCoroutine(
    val viewModel: TensorSniperViewModel,
    val mintId: String,
    val label: String,
) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val cancelFlow = viewModel.cancelFlow as MutableStateFlow<Any?>
        val result: Any = try {
            val apiService = viewModel.tensorRepository.api
            withContext(Dispatchers.IO) { DelistTensor(apiService, mintId).invoke() }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops, instead of being reported as
            // a delist error.
            if (e is CancellationException) throw e
            val msg = TensorSniperViewModel.errorText(viewModel, e, "Delist failed")
            cancelFlow.value = ScanError(label, msg)
            // Returning here skips the result handling, because no result exists.
            return
        }
        when (result) {
            is Success -> {
                val txn = result.transaction
                val wallet = viewModel.walletAuth
                val walletType = TensorSniperViewModel.parseWalletType(viewModel)
                // Signing continues in SignatureCallback, which receives the label and mint id so
                // it can report the outcome for this card.
                wallet.signTransaction(txn, walletType, SignatureCallback(viewModel, label, mintId, 1))
            }
            is InvalidMintResult -> {
                cancelFlow.value = ScanError(label, "Invalid mint - please refresh and try again.")
            }
            is NotListedResult -> {
                cancelFlow.value = ScanError(label, "That card is no longer listed.")
            }
            is BuildFail -> {
                cancelFlow.value = ScanError(label, "Delist failed: " + result.message)
            }
            is Unknown -> {
                cancelFlow.value = ScanError(label, result.message)
            }
        }
    }
}
