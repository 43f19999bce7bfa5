/*
 * Click action that calls fillAmountByPercent on the captured presenter with a preset share and
 * `$percent`.
 */
package app.ui2

internal class ProgressPercentLambda(
    private val `$presenter`: SwapViewModel,
    private val `$percent`: Double?,
    private val `$branch`: Int,
) : Function0<Unit> {
    override fun invoke() {
        val branch = `$branch`
        // Branches 0, 1 and 2 give 25, 50 and 75; any other value, even a negative one, gives 100.
        when (branch) {
            0 -> `$presenter`.fillAmountByPercent(25, `$percent`)
            1 -> `$presenter`.fillAmountByPercent(50, `$percent`)
            2 -> `$presenter`.fillAmountByPercent(75, `$percent`)
            else -> `$presenter`.fillAmountByPercent(100, `$percent`)
        }
    }
}
