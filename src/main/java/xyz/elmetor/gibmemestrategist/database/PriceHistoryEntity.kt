package xyz.elmetor.gibmemestrategist.database

import androidx.room.Entity

/**
 * One row per ticker and ts, the table's composite key. price and source are required; volume and
 * mcap may be null.
 */
@Entity(tableName = "price_history", primaryKeys = ["ticker", "ts"])
data class PriceHistoryEntity(
    val ticker: String,
    val ts: Long,
    val price: Double,
    val source: String,
    val volume: Double?,
    val mcap: Double?
)
