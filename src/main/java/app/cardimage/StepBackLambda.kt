/*
 * Click handler that lowers hour by 6 for kind 0 or by 1 otherwise, never below 0.
 */
package app.cardimage

class StepBackLambda(
    private val onHourChange: (Int) -> Unit,
    private val hour: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onHourChange((hour - 6).coerceAtLeast(0))
            else -> onHourChange((hour - 1).coerceAtLeast(0))
        }
    }
}
