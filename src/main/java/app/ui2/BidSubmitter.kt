/*
 * Builds a bid through the repository, then either hands the built transaction to the wallet for
 * signing or publishes a dialog state explaining why the bid could not be built. Every failure
 * path writes to viewModel.errorDialogFlow with requestKey as the label, so the UI can tell which
 * request the dialog belongs to. A repository exception is reported the same way, except for
 * coroutine cancellation. Construct one per request and call it from a coroutine, since invoke
 * suspends on the repository call.
 */
package app.ui2

import app.market.BidTargetKind
import app.market.BidBuildRequest
import app.market.BuildSuccess
import app.market.BuildFailure
import app.market.ClosedMarket
import app.market.CollectionMix
import app.market.AmmoShortfall as InsufficientAmmo
import app.market.InsufficientMargin
import app.market.SnipeOutcome.UnknownCollection
import app.market.SnipeOutcome.Unknown as UnknownOutcome
import kotlinx.coroutines.CancellationException

/**
 * Holds one bid request's inputs; bidType decides whether tickers are sent, and it is reused with
 * the other values when an unfunded margin shortfall is reported.
 */
internal class BidSubmitter(
    private val bidType: BidTargetKind,
    private val collectionId: String,
    private val tickers: List<String>,
    private val amount: Double,
    private val quantity: Int,
    private val autoDeposit: Boolean,
    private val viewModel: TensorSniperViewModel,
    private val requestKey: String,
) {

    suspend operator fun invoke() {
        // Tickers are only sent for TRAIT bids; for any other kind the list is dropped, e.g. a
        // non-trait bid given tickers [A, B] sends an empty list.
        val req = BidBuildRequest(
            mode = bidType,
            collection = collectionId,
            tickers = if (bidType == BidTargetKind.TRAIT) tickers else emptyList(),
            priceSol = amount,
            cap = quantity,
            autoDeposit = autoDeposit,
        )
        
        val outcome = try {
            viewModel.tensorRepository.buildBid(req)
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of showing a
            // build-failure dialog.
            if (e is CancellationException) throw e
            viewModel.errorDialogFlow.value = ErrorState5(
                label = requestKey,
                message = viewModel.errorMessageOf(e, "Bid build failed"),
                insufficientAmmo = false,
            )
            // Returning here skips the outcome handling, so nothing is signed.
            return
        }

        when (outcome) {
            is BuildSuccess -> {
                val bundle = outcome.response
                val bidLabel = bundle.bidStatePda
                val txId = bundle.transaction
                // SignatureCallback gets the view model, requestKey and the bundle's bidStatePda,
                // which ties its handling to this request.
                viewModel.walletClient.signTransaction(
                    txBase64 = txId,
                    walletType = viewModel.parseWalletType(),
                    callback = SignatureCallback(viewModel, requestKey, bidLabel, 2),
                )
            }
            is InsufficientAmmo -> viewModel.errorDialogFlow.value = ErrorState5(
                label = requestKey,
                message = "Not enough ammo (need ${outcome.required}, have ${outcome.available}).",
                insufficientAmmo = true,
            )
            is InsufficientMargin -> {
                // With autoDeposit on, a margin shortfall is shown as plain error text; otherwise
                // MarginShortfall carries the lamport figures and every original request value in
                // its retry fields.
                if (autoDeposit) {
                    viewModel.errorDialogFlow.value = ErrorState5(
                        label = requestKey,
                        message = "Auto-deposit failed (BE returned INSUFFICIENT_MARGIN despite auto_deposit=true). Please try again or contact support.",
                        insufficientAmmo = false,
                    )
                } else {
                    viewModel.errorDialogFlow.value = MarginShortfall(
                        label = requestKey,
                        shortfallLamports = outcome.shortfallLamports,
                        requiredLamports = outcome.requiredLamports,
                        availableLamports = outcome.availableLamports,
                        marginExists = outcome.marginExists,
                        retryMode = bidType,
                        retryCollectionEnumName = collectionId,
                        retryTickers = tickers,
                        retryPriceSol = amount,
                        retryCap = quantity,
                    )
                }
            }
            is CollectionMix -> viewModel.errorDialogFlow.value = ErrorState5(
                label = requestKey,
                message = "Selection spans multiple collections - bid one at a time. " +
                    "(${outcome.collections.entries.joinToString(separator = "; ") { "${it.key}: ${it.value}" }})",
                insufficientAmmo = false,
            )
            is ClosedMarket -> viewModel.errorDialogFlow.value = ErrorState5(
                label = requestKey,
                message = "No tickers selected for a trait bid.",
                insufficientAmmo = false,
            )
            is UnknownCollection -> viewModel.errorDialogFlow.value = ErrorState5(
                label = requestKey,
                message = "Unknown collection: ${outcome.collection}.",
                insufficientAmmo = false,
            )
            is BuildFailure -> viewModel.errorDialogFlow.value = ErrorState5(
                label = requestKey,
                message = "Bid build failed: ${outcome.message}",
                insufficientAmmo = false,
            )
            is UnknownOutcome -> viewModel.errorDialogFlow.value = ErrorState5(
                label = requestKey,
                message = outcome.message,
                insufficientAmmo = false,
            )
        }
    }
}
