/*
 * Packs the arguments of one of six composables into three untyped slots plus two int fields, and
 * replays the call when invoked, casting each slot back by kind. Kinds 0 to 3 come through the
 * general constructor. The lazy-list constructors fix kind 4 for showBox and kind 5 for showItems,
 * storing the item index in changedFlags and their flags in defaultFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.compose.SchemeMode
import app.ui.layout.LazyItemProvider
import app.ui.layout.PinnedItemList

class ComposeDispatchLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 5: key goes to first, pinnedItems to second, content to third, and index into
     * changedFlags.
     */
    constructor(
        key: Any?,
        index: Int,
        pinnedItems: PinnedItemList,
        content: Function2<Composer, Int, Unit>,
        flags: Int,
    ) : this(5, key, pinnedItems, content, index, flags)

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int,
    ) : this(kind, first, second, third, changedFlags, defaultFlags)

    /**
     * Kind 4: provider goes in first, index in changedFlags and flags in defaultFlags.
     */
    constructor(
        provider: LazyItemProvider,
        second: Any?,
        index: Int,
        third: Any?,
        flags: Int,
    ) : this(4, provider, second, third, index, flags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Here, and for kinds 3 to 5, changedFlags is a plain argument and defaultFlags takes
            // bit 1 through updateChangedFlags.
            0 -> showSlider(
                first as String,
                second as String,
                third as Function1<Any?, Unit>,
                changedFlags,
                composer,
                updateChangedFlags(defaultFlags or 1),
            )
            // StatusMessage and showRating instead set bit 1 on changedFlags and pass defaultFlags
            // unchanged.
            1 -> StatusMessage(
                first as String,
                second as String,
                third as String,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
            2 -> showRating(
                first as Double,
                second as Modifier,
                third as Color,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
            3 -> showMode(
                first as ModeItem,
                second as Callback,
                third as SchemeMode,
                changedFlags,
                composer,
                updateChangedFlags(defaultFlags or 1),
            )
            4 -> showBox(
                first as LazyItemProvider,
                second,
                changedFlags,
                third,
                composer,
                updateChangedFlags(defaultFlags or 1),
            )
            else -> showItems(
                first,
                changedFlags,
                second as PinnedItemList,
                third as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(defaultFlags or 1),
            )
        }
    }
}
