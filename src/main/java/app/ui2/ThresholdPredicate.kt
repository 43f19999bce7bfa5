/*
 * Returns true when the hour offset for index i is positive and above the threshold's minimum.
 * Every kind branch, including else, runs the same test, so kind never changes the result.
 */
package app.ui2

import app.animation.HorizonOffsets
import app.tier.TierInfo

class ThresholdPredicate(val threshold: TierInfo, val kind: Int) : (Int) -> Boolean {
    override fun invoke(i: Int): Boolean {
        return when (kind) {
            0 -> {
                val hours = HorizonOffsets.offsetHours(i)
                // The > 0.0 check matters when minimum() is negative: with a minimum of -2, an
                // offset of -1 passes the second test but fails the first.
                hours > 0.0 && hours > this.threshold.minimum()
            }
            1 -> {
                val hours = HorizonOffsets.offsetHours(i)
                hours > 0.0 && hours > this.threshold.minimum()
            }
            2 -> {
                val hours = HorizonOffsets.offsetHours(i)
                hours > 0.0 && hours > this.threshold.minimum()
            }
            3 -> {
                val hours = HorizonOffsets.offsetHours(i)
                hours > 0.0 && hours > this.threshold.minimum()
            }
            else -> {
                val hours = HorizonOffsets.offsetHours(i)
                hours > 0.0 && hours > this.threshold.minimum()
            }
        }
    }
}
