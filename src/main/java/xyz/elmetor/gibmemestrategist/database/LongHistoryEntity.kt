package xyz.elmetor.gibmemestrategist.database

/**
 * The id defaults to 0. Every field except ticker and ts may be null.
 */
data class LongHistoryEntity(
    val id: Long = 0,
    val ticker: String,
    val ts: Long,
    val power: Double?,
    val p7d: Double?,
    val price: Double?,
    val volume: Double?,
    val mcap: Double?
)
