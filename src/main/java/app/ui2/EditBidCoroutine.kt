/*
 * Sends one bid edit for a mint through the view model's bid repository, then either passes a
 * successful reply to the wallet for signing or writes a single error entry to the view model's
 * edit result flow.
 */
package app.ui2

import app.market.ActionBuildFail
import app.market.ActionSuccess
import app.market.BidEditRequest
import app.market.CapacityOk
import app.market.FilledState
import app.market.InsufficientAmmo
import app.market.QuantityBelowFilled
import app.market.UnknownResult
import callbacks.SignResultCallback
import kotlinx.coroutines.CancellationException

class EditBidCoroutine(
    private val mint: String,
    private val newPrice: Double?,
    private val newCap: Int?,
    private val newBestBid: Long?,
    private val viewModel: TensorSniperViewModel,
    private val label: String
){
    suspend fun run() {
        val vm = viewModel
        val editResultFlow = vm.edit_result
        val response = try{vm.bidRepository.editBid(BidEditRequest(mint,newPrice,newCap,newBestBid))}catch(e: Exception){
            // Cancellation is rethrown so the coroutine stops normally instead of being reported
            // as a failed edit.
            if (e is CancellationException) throw e
            // Any other exception becomes an error entry, and run returns without looking at a
            // response.
            editResultFlow.value = ErrorResult5( label, vm.describeError(e, "Edit failed"), false)
            return
        }
        // Only ActionSuccess leads to signing. Every other branch writes one ErrorResult5 carrying
        // the label, and only InsufficientAmmo sets its third argument to true.
        when(response){
            is ActionSuccess -> vm.walletAuth.signTransaction(response.transaction, vm.parseWalletType(), SignResultCallback(vm, label, newPrice, mint, 2))
            is InsufficientAmmo -> editResultFlow.value = ErrorResult5(label, "Not enough ammo (need ${response.getNeeded()}, have ${response.getAvailable()}).", true)
            is QuantityBelowFilled -> editResultFlow.value = ErrorResult5(label, "Can't lower cap to ${response.getRequestedCap()}: ${response.getCurrentFilled()} already filled (current cap ${response.getCurrentCap()}). Cancel and re-bid for fewer fills.", false)
            FilledState -> {
                editResultFlow.value = ErrorResult5(label, "That bid is no longer active - it may have filled or been cancelled.", false)
            }
            CapacityOk -> editResultFlow.value = ErrorResult5( label, "Nothing to change.", insufficientAmmo = false)
            is ActionBuildFail -> editResultFlow.value = ErrorResult5(label, "Edit failed: ${response.message}", false)
            is UnknownResult -> editResultFlow.value = ErrorResult5(label, response.message, false)
        }
    }
}
