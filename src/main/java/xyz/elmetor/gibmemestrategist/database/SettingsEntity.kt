package xyz.elmetor.gibmemestrategist.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity of the settings table, one row per id. The defaults are those of the table.
 */
@Entity(tableName = "settings")
data class SettingsEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "price_weight") val priceWeight: Double,
    @ColumnInfo(name = "volume_weight") val volumeWeight: Double,
    @ColumnInfo(name = "last7_pct") val last7Pct: Double,
    @ColumnInfo(name = "last24_pct") val last24Pct: Double,
    @ColumnInfo(name = "mcap_weight", defaultValue = "0.5") val mcapWeight: Double = 0.5,
    @ColumnInfo(name = "full_range", defaultValue = "0") val fullRange: Boolean = false,
    @ColumnInfo(name = "currency", defaultValue = "'usd'") val currency: String = "usd",
    @ColumnInfo(name = "theme", defaultValue = "'system'") val theme: String = "system",
    @ColumnInfo(name = "show_fng", defaultValue = "0") val showFng: Boolean = false,
    @ColumnInfo(name = "auto_update_interval_secs", defaultValue = "300") val autoUpdateIntervalSecs: Int = 300,
    @ColumnInfo(name = "auto_update_enabled", defaultValue = "0") val autoUpdateEnabled: Boolean = false,
    @ColumnInfo(name = "show_bot", defaultValue = "0") val showBot: Boolean = false,
)
