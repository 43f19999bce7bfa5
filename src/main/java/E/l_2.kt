@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package E

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.ui.text.TextLayoutResult

/**
 * R8's name for Compose's internal SelectableInfo (one selectable's laid-out text in a selection) as
 * the merged selection steps in app.ui4 call it: [b] and [c] are the raw start and end handle
 * offsets, [d] the previous handle's, [e] the text's layout, [a] the anchor at an offset.
 */
class l_2(val info: SelectableInfo) {
    val b: Int get() = info.rawStartHandleOffset
    val c: Int get() = info.rawEndHandleOffset
    val d: Int get() = info.rawPreviousHandleOffset
    val e: TextLayoutResult get() = info.textLayoutResult

    /** The raw handles' cross status, numbered from 1: 1 crossed, 2 not crossed, 3 collapsed. */
    fun f(): Int = info.rawCrossStatus.ordinal + 1

    fun a(offset: Int): Selection.AnchorInfo = info.anchorForOffset(offset)
}
