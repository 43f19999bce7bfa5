/*
 * Recompose callback that calls BidComposables.LabeledColumn again with the captured arguments and
 * seed. It builds two changed-flag words and passes the default bits through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.BidComposables
import app.ui.LabeledColumn

class TokenListRecomposer(
    val title: String,
    val subtitle: String,
    val count: Int,
    val icon: Any?,
    val flags: Int,
    val startColor: (Any?) -> Unit,
    val endColor: (Any?) -> Unit,
    val enabled: Boolean,
    val tag: String,
    val onAction: (Composer, Int) -> Unit,
    val seed: Long,
    val changedBits: Int,
    val changedBits2: Int,
    val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets bit 0 set; the second passes through updateChangedFlags as
        // stored.
        val i = updateChangedFlags(changedBits or 1)
        val i2 = updateChangedFlags(changedBits2)
        BidComposables.LabeledColumn(
            title, subtitle, count, icon, flags, startColor,
            endColor, enabled,
            tag, onAction, seed, composer, i, i2, defaultBits,
        )
    }
}
