/*
 * Click handler that raises hour by 1 for kind 0 or by 6 otherwise, capped at maxHour. For
 * example, hour 20 with maxHour 23 gives 23.
 */
package app.cardimage

class StepForwardLambda(
    private val onHourChange: (Int) -> Unit,
    private val hour: Int,
    private val maxHour: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onHourChange((hour + 1).coerceAtMost(maxHour))
            else -> onHourChange((hour + 6).coerceAtMost(maxHour))
        }
    }
}
