// updateChangedFlags is published for generated code only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.CardItem
import kotlin.jvm.internal.Lambda

/**
 * Captures the arguments of one CardItem call and replays that call with whatever Composer it is
 * invoked with. The incoming Int is ignored. The stored changed flags get bit 0 set and go through
 * updateChangedFlags, while the defaults mask passes through unchanged.
 */
class CardItemLambda(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val selected: Boolean,
    @JvmField val changedFlags: Int,
    @JvmField val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        CardItem(title, subtitle, modifier, color, selected, p1, updateChangedFlags(changedFlags or 1), defaults)
    }

}
