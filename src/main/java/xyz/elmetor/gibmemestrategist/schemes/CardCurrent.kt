/*
 * Holds one hourly card row: power and price, with optional raw power, market figures and anchor
 * data, plus a source tag and the two healed flags.
 */
package xyz.elmetor.gibmemestrategist.schemes

/**
 * withUpdatedMarket replaces p7d, p24h, mcap, volume and the four anchor fields outright, so a
 * null argument clears the old value; hourTs, power, powerRaw, price, sourceTag and the healed
 * flags are kept.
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
) {
    /** This row with the market and anchor fields replaced (a delta merged over the cached row). */
    fun withUpdatedMarket(
        p7d: Double?, p24h: Double?, mcap: Double?, volume: Double?,
        powerAnchorHour: Long?, powerAnchorAgeHours: Double?, priceAnchorHour: Long?, priceAnchorAgeHours: Double?,
    ) = copy(
        p7d = p7d, p24h = p24h, mcap = mcap, volume = volume, powerAnchorHour = powerAnchorHour,
        powerAnchorAgeHours = powerAnchorAgeHours, priceAnchorHour = priceAnchorHour, priceAnchorAgeHours = priceAnchorAgeHours,
    )
}
