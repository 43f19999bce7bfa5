package xyz.elmetor.gibmemestrategist.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * GIB history point – one row per snapshot of a ticker.
 */
@Entity(
    tableName = "gib_history",
    indices = [Index(value = ["ticker", "ts"], unique = true, orders = [Index.Order.ASC, Index.Order.DESC])]
)
/**
 * An id of 0 counts as unset, so Room assigns a new key on insert.
 */
data class GibHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val ticker: String,
    val ts:     Long,
    val power:  Double?,
    val p7d:    Double?,
    val p24h:   Double?,
    val price:  Double?,
    val volume: Double?,
    val mcap:   Double?,
)
