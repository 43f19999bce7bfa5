/*
 * Recompose callback that calls OptionChipContent.optionChips again with its captured arguments.
 * It passes the stored changed bits, with bit 0 set, through updateChangedFlags. The changed
 * argument given to invoke is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class BidPanelRecomposer(
    val items: List<*>,
    val selected: Boolean,
    val onClick: (Any?) -> Unit,
    val index: Int,
    val expanded: Boolean,
    val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val i = updateChangedFlags(changedBits or 1)
        OptionChipContent.optionChips(items, selected, onClick, index, expanded, composer, i)
    }
}
