package xyz.elmetor.gibmemestrategist.schemes

/**
 * power, price and hourTs are required; the raw, change, market, volume and anchor values may be
 * null.
 */
data class CardCurrent(
    val hourTs: Long,
    val power: Double,
    val powerRaw: Double?,
    val price: Double,
    val p7d: Double?,
    val p24h: Double?,
    val mcap: Double?,
    val volume: Double?,
    val sourceTag: String,
    val powerHealed: Boolean,
    val priceHealed: Boolean,
    val powerAnchorHour: Long?,
    val powerAnchorAgeHours: Double?,
    val priceAnchorHour: Long?,
    val priceAnchorAgeHours: Double?,
)
