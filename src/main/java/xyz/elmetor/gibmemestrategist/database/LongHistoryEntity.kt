package xyz.elmetor.gibmemestrategist.database

import androidx.room.Entity

/**
 * One row per ticker and ts, the table's composite key. Every field except ticker, ts and price
 * may be null.
 */
@Entity(tableName = "long_history", primaryKeys = ["ticker", "ts"])
data class LongHistoryEntity(
    val ticker: String,
    val ts: Long,
    val power: Double?,
    val p7d: Double?,
    val p24h: Double?,
    val price: Double,
    val volume: Double?,
    val mcap: Double?
)
