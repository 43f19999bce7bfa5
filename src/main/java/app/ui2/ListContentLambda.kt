/*
 * Wraps one ListContent call as a composable lambda of Composer and Int, with every argument
 * captured at construction. Both kind branches make the identical call. The force argument is not
 * passed on; instead the stored changed mask has its lowest bit set. Both masks go through
 * updateChangedFlags, and defaults are passed unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui1.ListContent
import androidx.compose.ui.Modifier

class ListContentLambda(
    private val items: List<Any?>,
    private val index: Int,
    private val widthDp: Float,
    private val heightDp: Float,
    private val spacingDp: Float,
    private val otherItems: List<Any?>,
    private val enabled: Boolean,
    private val entry: C.v0_2,
    private val modifier: Modifier,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val keys: Set<Any?>,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int): Unit {
        when (kind) {
            // ORing 1 into changed sets the bit Compose reads as a forced call, so ListContent
            // runs again even when its captured arguments look unchanged.
            0 -> ListContent(items, index, widthDp, heightDp, spacingDp, otherItems, enabled, entry, modifier, firstFlag, secondFlag, keys, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults)
            else -> ListContent(items, index, widthDp, heightDp, spacingDp, otherItems, enabled, entry, modifier, firstFlag, secondFlag, keys, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults)
        }
    }

}
