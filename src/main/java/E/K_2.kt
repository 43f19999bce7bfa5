@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package E

import androidx.compose.foundation.text.selection.SelectionLayout

/**
 * R8's name for Compose's internal SelectionLayout as the selection steps in app.ui4 read it: [b]
 * whether the start handle moves, [c] whether the handles crossed.
 */
class K_2(val layout: SelectionLayout) {
    val b: Boolean get() = layout.isStartHandle
    val c: Boolean get() = layout.crossStatus.ordinal == 0 // CrossStatus.CROSSED
}
