package app.market

/**
 * The price is given in SOL; expireInDays defaults to null when omitted.
 */
data class ListEditRequest(
    val mint: String,
    val priceSol: Double,
    /** Optional new expiry, in days. */
    val expireInDays: Int? = null,
)
