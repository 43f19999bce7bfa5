package xyz.elmetor.gibmemestrategist.schemes.Predictions

/**
 * One per-coin calibration curve from the table: the scale ({@code p90}) and the
 * power-law exponent ({@code k}). {@code a90}/{@code a99}/{@code form}/{@code fallback}
 * are optional; when absent, the template a90 and the power-law form apply.
 */
data class PowerCoinEntry(
    val p90: Double,
    val k: Double,
    val a90: Double?,
    val a99: Double?,
    val form: String?,
    val fallback: Boolean
)
