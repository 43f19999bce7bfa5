package xyz.elmetor.gibmemestrategist.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity — one row per card.
 */
@Entity(tableName = "cards")
data class CardEntity(
    @PrimaryKey val ticker: String,
    val cgId:       String,
    val type:       String,
    val price:      Double?,
    val p7d:        Double?,
    val p24h:       Double?,
    val volume:     Double?,
    val mcap: Double?,
    val power:      Double?,
    @ColumnInfo(name = "power_manual", defaultValue = "0") val powerManual: Int = 0,
    @ColumnInfo(name = "last_updated") val lastUpdated: Long?,
)
