package app.market

/** Normalized market event. */
data class MarketTick(
    val ticker: String,
    val priceLamports: Long,
    val ts: Long,
    val kind: ListingStatus,
    val counterTicker: String?,
    val side: String?,
    val inAmount: Double?,
    val outAmount: Double?,
)
