package xyz.elmetor.gibmemestrategist.schemes

/**
 * The SKR fields and the tier projection are nullable, so readers must handle each one being
 * absent.
 */
data class CartQuote(
    val lines: List<CartLine>,
    val sliderCount: Int,
    val comboPct: Double,
    val slidersGross: Double,
    val slidersNet: Double,
    val tierGross: Double,
    val totalSol: Double,
    val currency: String,
    val skrRate: Double?,
    val totalSkr: Double?,
    val skrBonusUnits: Map<String, Double>?,
    val oracleTierProjection: OracleTierProjection?,
) {
    /** The SOL total, under the name the checkout action reads. */
    val solPrice: Double get() = totalSol

    /** The SKR total, under the name the checkout action reads. */
    val skrPrice: Double? get() = totalSkr
}
