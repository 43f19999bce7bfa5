package app.ui2

import app.market.BatchResult
import app.market.CardEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the selected cards as (mint, price) pairs, then hands the returned transaction to the
 * wallet to sign and send.
 */
class SubmitEditCoroutine(
    val viewModel: TensorSniperViewModel,
    val selections: List<CardEntry>,
    val targets: ArrayList<CardEntry>
) {
    suspend fun run() {
        val stateFlow = viewModel.editState
        val result: BatchResult
        try {
            val client = viewModel.repository
            val cards = selections.map { entry ->
                Pair(
                    entry.mint,
                    entry.price
                )
            }
            // The save runs on Dispatchers.IO so the blocking call stays off the caller's
            // dispatcher.
            result = withContext(Dispatchers.IO) {
                client.saveCards(cards)
            }
        } catch (e: Exception) {
            // Any failure while saving becomes an error state, and the result is never read.
            stateFlow.value = ErrorResult(TensorSniperViewModel.describeError(viewModel, e, "Edit failed."))
            return
        }
        when (result) {
            is BatchResult.Success -> {
                // The confirming state shows targets, while the signing callback receives
                // selections.
                stateFlow.value = ConfirmingState(targets)
                val tx = result.tx
                val editor = viewModel.walletAuth
                val type = TensorSniperViewModel.parseWalletType(viewModel)
                editor.signAndSend(tx, type, SignTxCallback(11, selections, viewModel))
            }

            is BatchResult.TooManyEdits -> {
                stateFlow.value = ErrorResult("Too many selected. Max ${result.max}.")
            }

            is BatchResult.BatchTooLarge -> {
                stateFlow.value = ErrorResult("Composed tx ${result.sizeBytes}b exceeds ${result.maxBytes}b limit. Reduce selection.")
            }

            is BatchResult.NothingToEdit -> {
                stateFlow.value = ErrorResult("No viable edits.")
            }

            is BatchResult.Error -> {
                stateFlow.value = ErrorResult(result.message)
            }

            else -> {}
        }
    }
}
