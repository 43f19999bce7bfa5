package xyz.elmetor.gibmemestrategist.schemes.Predictions

/**
 * Process-scoped store for the active per-coin power-calibration table.
 */
object PowerCalibrationRegistry {

    private const val FORM_POWER_LAW = "power_law"
    private const val FORM_LINEAR = "linear"
    private const val FORM_IDENTITY = "identity"

    /**
     * The fetch may install from another thread. Volatile makes the new table visible to readers.
     */
    @Volatile
    private var table: PowerCalibrationTable? = null

    /** Activate the table for this process. A null value clears any installed table. */
    fun setTable(table: PowerCalibrationTable?) {
        this.table = table
    }

    fun getFormulaSetupId(): String? = table?.formulaSetupId

    /**
     * The calibrated power function for the given ticker, or null when there is none
     * (no table loaded, an empty ticker, no usable entry, or an unknown form).
     *
     * A coin absent from per_coin, present as an explicit fallback entry, or with an unusable
     * p90 resolves to the table's universal fallback curve. If neither a matching row nor the
     * fallback is a usable calibrated row, there is no calibration to act on.
     */
    fun forTicker(refdataTicker: String?): CalibrationCurveFunction? {
        // The table is read once, so one lookup never mixes two tables if setTable runs
        // concurrently.
        val t = table ?: return null
        // The parser uppercases per_coin keys, so the ticker is normalised the same way.
        val symbol = (refdataTicker ?: "").trim().uppercase()
        var entry = if (symbol.isNotEmpty()) t.perCoin[symbol] else null
        // An empty ticker never reaches the universal fallback and resolves to null.
        if (symbol.isNotEmpty() && (entry == null || entry.fallback || !entry.p90.isUsable())) {
            entry = t.universalFallback?.takeIf { it.p90.isUsable() }
        }
        if (entry == null) return null
        // A missing form defaults to power_law. The form is matched case-insensitively, and
        // "identity" yields the input magnitude.
        val form = (entry.form ?: FORM_POWER_LAW).lowercase()
        if (form != FORM_POWER_LAW && form != FORM_LINEAR && form != FORM_IDENTITY) return null
        return CalibrationCurveFunction(entry, t.templateA90, form, t.neverLower)
    }

    /**
     * A finite, positive p90 keeps the curve's divisor nonzero.
     */
    private fun Double.isUsable(): Boolean = !isInfinite() && !isNaN() && this > 0.0
}
