package app.market

/**
 * One observed change of a listing's status.
 */
data class ListingDelta(
    val ticker: String?, val mint: String, val status: String,
    val priceLamports: Long?, val sellerPubkey: String?, val ts: Long, val sig: String?,
)
