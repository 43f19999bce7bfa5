package app.ui2

import api.BidEdit
import api.PlaceBidAction
import app.market.BidBuildRequest
import app.market.BidEditRequest
import app.market.SnipeOutcome
import app.tensor.TensorRepository2
import wallet.auth.ErrorMessages

// The market repository's and the wallet error texts' members under the names the bid job files
// call (BidSubmitter, EditBidCoroutine, TransactionConfirmJob, DelayedStatusUpdate, SignatureCallback).

/** POST /gms/tensor/bid-build: the bid's transaction to sign, or why it can't be built. */
internal suspend fun TensorRepository2.buildBid(request: BidBuildRequest): SnipeOutcome = PlaceBidAction(apiClient, request)()

/** POST /gms/tensor/bid-edit: the edit's transaction to sign, or why it can't be built. */
internal suspend fun TensorRepository2.editBid(request: BidEditRequest): Any = BidEdit(apiClient, request).edit()

/** The bids whose price the app set itself; a cancelled bid's entry goes. */
internal val TensorRepository2.trackedBids get() = bidPriceOverrides

internal fun TensorRepository2.reloadBids(forceRefresh: Boolean) = loadBids(forceRefresh)

/** The user's open bids. */
internal val TensorRepository2.positions get() = userBids

internal fun TensorRepository2.setBusy(value: Boolean) {
    busy.value = value
}

/** The text for a wallet signing error code. */
internal fun ErrorMessages.toUserMessage(code: String): String = messageFor(code)

internal fun ErrorMessages.format(code: String): String = messageFor(code)

/** After a delist (SignatureCallback, TickerSuspendAction): the cards and holdings load again, the delisted card among them. */
internal suspend fun app.tensor.CardRepository.refreshTicker(ticker: String, attempts: Int) = fetchAndUpdate()
