package xyz.elmetor.gibmemestrategist.schemes

/**
 * Latest fetched metrics for one card.
 */
data class CardFetchResult(
    val ticker: String,
    val cgId: String,
    val price: Double?,
    val p7d: Double?,
    val p24h: Double?,
    val volume: Double?,
    val mcap: Double?,
    val fetchedAt: Long,
    val power: Double?,
)
