package app.market

/** Outcome of listing-accept-build (api.AcceptListing): selling a card into the best offer. */
sealed class AcceptResult {
    /** The unsigned accept transaction, and the delist transaction when the card is listed. */
    data class Success(
        val transaction: String,
        val deleteTransaction: String?,
        val isListed: Boolean,
        val mint: String,
        val bidAddress: String,
        val minPriceLamports: Long,
        val takerBroker: String,
        val brokerRecipientLabel: String,
        val ixCount: Int,
    ) : AcceptResult()

    /** The offer checked before is gone; check again. */
    object Stale : AcceptResult()

    /** The card is not listed, so there is nothing to accept into. */
    object NotListed : AcceptResult()

    /** The card is in the game wallet and must be withdrawn first. */
    data class WithdrawNeeded(val ticker: String, val message: String) : AcceptResult()

    data class BuildFail(val message: String) : AcceptResult()

    data class BadRequest(val message: String) : AcceptResult()

    data class UnknownError(val message: String) : AcceptResult()
}
