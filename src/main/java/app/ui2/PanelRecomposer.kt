/*
 * Recompose callback that redraws a stepper from three captured indices, the item list and a
 * StepperConfig. Every branch derives the changed flags the same way, by setting bit 0 of the
 * stored bits and passing them through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.BidComposables

class PanelRecomposer(
    val indexA: Int,
    val indexB: Int,
    val indexC: Int,
    val changedBits: Int,
    val kind: Int,
    val config: StepperConfig,
    val items: List<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 draws the plain stepper; kind 1 and every other value draw the checked variant.
        when (kind) {
            0 -> {
                val i = updateChangedFlags(changedBits or 1)
                BidComposables.drawStepper(indexA, indexB, indexC, items, config, composer, i)
            }
            1 -> {
                val i = updateChangedFlags(changedBits or 1)
                BidComposables.drawStepperChecked(indexA, indexB, indexC, items, config, composer, i)
            }
            else -> {
                val i = updateChangedFlags(changedBits or 1)
                BidComposables.drawStepperChecked(indexA, indexB, indexC, items, config, composer, i)
            }
        }
    }
}
