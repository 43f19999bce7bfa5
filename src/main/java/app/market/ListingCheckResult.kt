package app.market

/**
 * Result of checking a single listing for offers.
 *
 * @property bestBidLamports The best bid's price. Null if no bid.
 * @property scansDeducted Number of scans deducted for this check.
 */
data class ListingCheckResult(
    val status: String,
    val mint: String? = null,
    val hasOffer: Boolean = false,
    val bestBidLamports: Long? = null,
    val bidAddress: String? = null,
    val bidder: String? = null,
    val bidExpiresAt: Long? = null,
    val winnerHasBroker: Boolean = false,
    val scansDeducted: Int = 0,
    val checkedAt: Long = 0L,
    val errorMsg: String? = null,
)
