/*
 * A no-argument callback that, when invoked, calls the PopupFrame2 handler with the holder's id
 * and a step picked by caseId.
 */
package app.ui2

import app.animation.BlockItem
import app.nestedscroll.PopupFrame2

/**
 * Adjusts the holder's item by -1 (case 0) or +1 (otherwise).
 */
class AdjustLambda(
    private val caseId: Int,
    private val onAdjust: PopupFrame2,
    private val holder: BlockItem,
) : () -> Unit {

    override fun invoke() {
        when (this.caseId) {
            0 -> this.onAdjust(this.holder.id, -1)
            else -> this.onAdjust(this.holder.id, 1)
        }
    }
}
