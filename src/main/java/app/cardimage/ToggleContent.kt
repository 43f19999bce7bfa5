/*
 * Captures the arguments for BidComposables.drawSelectionRow and replays that call when invoked,
 * using the stored mask with its lowest bit set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardimage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.BidComposables

class ToggleContent(
    private val checked: Boolean,
    private val onCheckedChange: () -> Unit,
    private val weight: Float,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        BidComposables.drawSelectionRow(checked, onCheckedChange, weight, composer, updateChangedFlags(changedFlags or 1))
    }
}
