package xyz.elmetor.gibmemestrategist.schemes.Predictions

/** The full calibration-table artifact: the default curve plus the per-coin overrides. */
data class PowerCalibrationTable(
    val formulaSetupId: String,
    val templateA90: Double,
    val templateA99: Double,
    val neverLower: Boolean,
    val universalFallback: PowerCoinEntry?,
    val perCoin: Map<String, PowerCoinEntry>
) {
    companion object {
        /**
         * These match the parser's defaults, a90 100.0 and a99 200.0.
         */
        private const val DEFAULT_TEMPLATE_A90 = 100.0
        private const val DEFAULT_TEMPLATE_A99 = 200.0
    }
}
