/*
 * Submits a batch of price edits. It maps each selection to a (mint, new price) pair, saves them
 * through the view model's repository on the IO dispatcher, and publishes the outcome to
 * editState. On success it sets a confirming state for the targets and passes the returned
 * transaction to walletAuth with a SignTxCallback built from the selections. Each of the four
 * failure results becomes an ErrorResult message, and any other result leaves editState unchanged.
 */
package app.ui2

import app.market.BatchTooLarge
import app.market.ListEditBatchEntry
import app.market.NothingToEdit
import app.market.TooManyEdits
import app.market.TxBatchSuccess
import app.market.UnknownResult2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitEditCoroutine(
    val viewModel: TensorSniperViewModel,
    val selections: List<ListEditBatchEntry>,
    val targets: ArrayList<ListEditBatchEntry>
) {
    suspend fun run() {
        val stateFlow = viewModel.editState
        val result: market.BatchEditResult
        try {
            val client = viewModel.repository
            val cards = selections.map { entry ->
                Pair(
                    entry.mint,
                    entry.newPriceLamports
                )
            }
            result = withContext(Dispatchers.IO) {
                client.saveCards(cards)
            }
        } catch (e: Exception) {
            // Rethrows cancellation so a cancelled scope stops here instead of showing an edit
            // error.
            if (e is CancellationException) throw e
            stateFlow.value = ErrorResult(TensorSniperViewModel.describeError(viewModel, e, "Edit failed."))
            return
        }
        when (result) {
            is TxBatchSuccess -> {
                // Carries targets, while the callback below gets selections.
                stateFlow.value = ConfirmingState(targets)
                val tx = result.transaction
                val editor = viewModel.walletAuth
                val type = TensorSniperViewModel.parseWalletType(viewModel)
                editor.signAndSend(tx, type, SignTxCallback(11, selections, viewModel))
            }

            is TooManyEdits -> {
                stateFlow.value = ErrorResult("Too many selected. Max ${result.maxAllowed}.")
            }

            is BatchTooLarge -> {
                // Example: sizeBytes 1500 and sizeLimit 1200 give "Composed tx 1500b exceeds 1200b
                // limit. Reduce selection."
                stateFlow.value = ErrorResult("Composed tx ${result.sizeBytes}b exceeds ${result.sizeLimit}b limit. Reduce selection.")
            }

            is NothingToEdit -> {
                stateFlow.value = ErrorResult("No viable edits.")
            }

            is UnknownResult2 -> {
                stateFlow.value = ErrorResult(result.message)
            }

            else -> {}
        }
    }
}
