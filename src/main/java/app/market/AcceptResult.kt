package app.market

/**
 * Outcome of listing-accept-build (api.AcceptListing): selling a card into the best offer. Its
 * outcomes are the classes AcceptListingContinuation names and the first commit's LimitState
 * family (OverflowState: the checked offer went stale; UnderflowState: the card is not listed);
 * the companion keeps the nested names AcceptListing gives them.
 */
abstract class AcceptResult {
    companion object {
        fun Success(
            transaction: String, deleteTransaction: String?, isListed: Boolean, mint: String, bidAddress: String,
            minPriceLamports: Long, takerBroker: String, brokerRecipientLabel: String, ixCount: Int,
        ) = ListingSuccess(transaction, deleteTransaction, isListed, mint, bidAddress, minPriceLamports, takerBroker, brokerRecipientLabel, ixCount)

        val Stale: AcceptResult get() = OverflowState.INSTANCE

        val NotListed: AcceptResult get() = UnderflowState.INSTANCE

        fun WithdrawNeeded(ticker: String, message: String) = WithdrawNeeded2(ticker, message)

        fun BuildFail(message: String) = BuildFail3(message)

        fun BadRequest(message: String) = app.market.BadRequest(message)

        fun UnknownError(message: String) = UnknownError2(message)
    }
}

/** The unsigned accept transaction, and the delist transaction when the card is listed. */
data class ListingSuccess(
    val transaction: String,
    val delistTransaction: String?,
    val isListed: Boolean,
    val mint: String,
    val bidAddress: String,
    val minPriceLamports: Long,
    val takerBroker: String,
    val brokerRecipientLabel: String,
    val ixCount: Int,
) : AcceptResult()

/** The card is in the game wallet and must be withdrawn first. */
data class WithdrawNeeded2(val ticker: String, val message: String) : AcceptResult()

data class BuildFail3(val message: String) : AcceptResult()

data class BadRequest(val message: String) : AcceptResult()

data class UnknownError2(val message: String) : AcceptResult()
