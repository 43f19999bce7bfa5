@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package E

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection

/**
 * R8's name for Compose's internal SelectableInfo (one selectable's laid-out text in a selection) as
 * the merged selection steps in app.ui4 call it: [b] and [c] are the raw start and end handle
 * offsets, [a] the anchor at an offset.
 */
class l_2(val info: SelectableInfo) {
    val b: Int get() = info.rawStartHandleOffset
    val c: Int get() = info.rawEndHandleOffset

    fun a(offset: Int): Selection.AnchorInfo = info.anchorForOffset(offset)
}
