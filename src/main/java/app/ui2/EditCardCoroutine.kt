/*
 * Submits a price edit for one mint and turns the outcome into either a wallet signing request or
 * a labeled error on the view model's order flow. The edit call runs on the IO dispatcher. Any
 * exception other than cancellation is shown with the text viewModel.messageFor builds from it and
 * "Edit failed". Only SaleSuccess moves on: its transaction goes to the wallet auth controller
 * with a SignInCallback carrying title, price and mint. Every other outcome writes a LabeledError
 * whose message is either fixed or taken from the result.
 */
package app.ui2

import api.ListingEditCall
import app.market.BuildError
import app.market.FailedState
import app.market.ListEditRequest
import app.market.MarginState
import app.market.PendingState
import app.market.ReadyState
import app.market.SaleSuccess
import app.market.UnknownSaleOutcome
import app.wallet.Helpers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditCardCoroutine(
    private val viewModel: TensorSniperViewModel,
    private val mint: String,
    private val price: Double,
    private val title: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch form (SubmitListingAction): the trailing completion of the compiled lambda is not kept. */
    constructor(viewModel: TensorSniperViewModel, mint: String, price: Double, title: String, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, mint, price, title)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    
    suspend fun run() {
        val flow = viewModel.orderMutableFlow
        val result: MarginState = try {
            val client = viewModel.tensorRepository.api
            val request = ListEditRequest(mint, price)
            withContext(Dispatchers.IO) {
                ListingEditCall(client, request).invoke()
            }
        } catch (e: Exception) {
            // Rethrowing cancellation lets the coroutine stop normally; without it a cancelled
            // edit would be shown to the user as a failed one.
            if (e is CancellationException) throw e
            flow.value = LabeledError(title, viewModel.messageFor(e, "Edit failed"))
            // Stops after reporting, so the when below only ever sees a real result.
            return
        }
        when (result) {
            is SaleSuccess -> {
                val transaction = result.transaction
                val walletAuthController = viewModel.walletAuthController
                val walletType = viewModel.parseWalletType()
                // Nothing is written to flow on this path; any later reporting is left to
                // SignInCallback.
                walletAuthController.signTransaction(
                    transaction, 
                    walletType, 
                    SignInCallback(viewModel, title, price, mint)
                )
            }
            is ReadyState -> {
                flow.value = LabeledError(title, "Invalid mint - please refresh and try again.")
            }
            is PendingState -> {
                flow.value = LabeledError(title, "Price must be greater than zero.")
            }
            is FailedState -> {
                flow.value = LabeledError(title, "That card is no longer listed.")
            }
            is BuildError -> {
                flow.value = LabeledError(title, Helpers.concat("Edit failed: ", result.message))
            }
            is UnknownSaleOutcome -> {
                flow.value = LabeledError(title, result.message)
            }
        }
    }
}
