package xyz.elmetor.gibmemestrategist.schemes

/**
 * Per-card history window of power, price and p7d series with their coverage.
 */
data class CardHistory(
    val startTs: Long,
    val endTs: Long,
    val cadenceHours: Int,
    val power: List<Double?>,
    val price: List<Double?>,
    val p7d: List<Double?>,
    val powerBridgedIndices: List<Int>,
    val coveragePower: Double,
    val coveragePrice: Double,
    val coverageP7d: Double,
)
