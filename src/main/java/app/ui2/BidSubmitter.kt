package app.ui2

import app.market.BidTargetKind
import app.market.BidBuildRequest
import app.market.BuildSuccess
import app.market.BuildFailure
import app.market.ClosedMarket
import app.market.CollectionMix
import app.market.InsufficientAmmo
import app.market.InsufficientMargin
import app.market.UnknownCollection
import app.market.UnknownOutcome

/**
 * Builds one bid, then either hands the built transaction to the wallet for signing or sets one
 * dialog state keyed by requestKey.
 */
private class BidSubmitter(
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
        // Tickers are sent only for trait bids; every other kind sends an empty list even when
        // tickers were passed in.
        val req = BidBuildRequest(
            bidType = bidType,
            collectionId = collectionId,
            tickers = if (bidType == BidTargetKind.TRAIT) tickers else emptyList(),
            amount = amount,
            quantity = quantity,
            autoDeposit = autoDeposit,
        )
        
        // A thrown build error ends the attempt with a non-retryable dialog, and nothing is
        // signed.
        val outcome = try {
            viewModel.tensorRepository.buildBid(req)
        } catch (e: Exception) {
            viewModel.errorDialogFlow.value = ErrorState5(
                id = requestKey,
                message = viewModel.errorMessageOf(e, "Bid build failed"),
                retryable = false,
            )
            return
        }

        // Every outcome except BuildSuccess writes errorDialogFlow exactly once; only
        // InsufficientAmmo is marked retryable.
        when (outcome) {
            is BuildSuccess -> {
                val bundle = outcome.response
                val bidLabel = bundle.transactionId
                val txId = bundle.collectionName
                // The signing result arrives through the callback, which keeps requestKey and
                // bidLabel for this bid.
                viewModel.walletClient.signTransaction(
                    txBase64 = txId,
                    walletType = viewModel.parseWalletType(),
                    callback = SignatureCallback(viewModel, requestKey, bidLabel),
                )
            }
            is InsufficientAmmo -> viewModel.errorDialogFlow.value = ErrorState5(
                id = requestKey,
                message = "Not enough ammo (need ${outcome.required}, have ${outcome.available}).",
                retryable = true,
            )
            is InsufficientMargin -> {
                // With autoDeposit on, a margin shortfall ends in a plain error rather than the
                // margin dialog.
                if (autoDeposit) {
                    viewModel.errorDialogFlow.value = ErrorState5(
                        id = requestKey,
                        message = "Auto-deposit failed (BE returned INSUFFICIENT_MARGIN despite auto_deposit=true). Please try again or contact support.",
                        retryable = false,
                    )
                } else {
                    // Carries the original bid parameters alongside the lamport figures, so the
                    // dialog holds everything the request had.
                    viewModel.errorDialogFlow.value = MarginShortfall(
                        id = requestKey,
                        shortfallLamports = outcome.shortfallLamports,
                        requiredLamports = outcome.requiredLamports,
                        availableLamports = outcome.availableLamports,
                        marginExists = outcome.marginExists,
                        bidType = bidType,
                        collectionId = collectionId,
                        tickers = tickers,
                        priceSol = amount,
                        quantity = quantity,
                    )
                }
            }
            is CollectionMix -> viewModel.errorDialogFlow.value = ErrorState5(
                id = requestKey,
                message = "Selection spans multiple collections - bid one at a time. " +
                    "(${outcome.collections.entries.joinToString(separator = "; ") { "${it.key}: ${it.value}" }})",
                retryable = false,
            )
            is ClosedMarket -> viewModel.errorDialogFlow.value = ErrorState5(
                id = requestKey,
                message = "No tickers selected for a trait bid.",
                retryable = false,
            )
            is UnknownCollection -> viewModel.errorDialogFlow.value = ErrorState5(
                id = requestKey,
                message = "Unknown collection: ${outcome.collection}.",
                retryable = false,
            )
            is BuildFailure -> viewModel.errorDialogFlow.value = ErrorState5(
                id = requestKey,
                message = "Bid build failed: ${outcome.message}",
                retryable = false,
            )
            is UnknownOutcome -> viewModel.errorDialogFlow.value = ErrorState5(
                id = requestKey,
                message = outcome.message,
                retryable = false,
            )
        }
    }
}
