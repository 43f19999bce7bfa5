/*
 * Recompose callback that calls TickerHeader again with the captured label, tag, counts and
 * optional badge count. It uses the stored changed bits with bit 0 set, passed through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LabelRecomposer(
    val label: String,
    val tag: String,
    val count: Int,
    val index: Int,
    val badgeCount: Int?,
    val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val i = updateChangedFlags(changedBits or 1)
        TickerHeader(label, tag, count, index, badgeCount, composer, i)
    }
}
