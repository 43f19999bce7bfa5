package xyz.elmetor.gibmemestrategist.database

/**
 * The id defaults to 0. The price, p7d and power fields may each be null.
 */
data class PriceHistoryEntity(
    val id: Long = 0,
    val ticker: String,
    val ts: Long,
    val price: Double?,
    val p7d: Double?,
    val power: Double?
)
