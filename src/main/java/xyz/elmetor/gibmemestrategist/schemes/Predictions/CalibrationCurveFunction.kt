package xyz.elmetor.gibmemestrategist.schemes.Predictions

import kotlin.math.abs
import kotlin.math.pow

/** Per-coin power transform. With `neverLower`, the result's magnitude is never below the
 *  input's. Non-finite input, or a non-finite result, passes the input through unchanged. */
class CalibrationCurveFunction(
    private val entry: PowerCoinEntry,
    private val tplA90: Double,
    private val form: String,
    private val neverLower: Boolean
) : (Double) -> Double {
    override fun invoke(value: Double): Double {
        if (value.isInfinite() || value.isNaN()) return value
        // Zero, including -0.0, returns 0.0 without consulting the curve.
        if (value == 0.0) return 0.0
        val isNegative = value < 0
        val out = abs(value)
        val a90 = if (entry.a90 != null && !entry.a90.isInfinite() && !entry.a90.isNaN()) entry.a90 else tplA90
        val calibrated = when (form) {
            "power_law" -> (a90 * (out / entry.p90).pow(entry.k))
            "linear" -> (a90 * (out / entry.p90))
            else -> out
        }
        if (calibrated.isInfinite() || calibrated.isNaN()) return if (isNegative) -out else out
        // Example with a90=100, p90=50, k=0.5: 12.5 gives 100·√0.25 = 50. 800 gives 400, but
        // neverLower keeps 800.
        val neverLowerApplied = if (neverLower) maxOf(out, calibrated) else calibrated
        val signed = if (isNegative) -neverLowerApplied else neverLowerApplied
        return signed
    }

}
