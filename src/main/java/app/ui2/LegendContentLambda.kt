/*
 * Builds a lambda that, given a Composer, composes settingToggleRow again with the captured width,
 * height, enabled flag and click handler; the lambda's own Int argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.widgets.settingToggleRow

fun legendContentLambda(
    width: Int,
    height: Int,
    enabled: Boolean,
    onClick: (Boolean) -> Unit,
    flags: Int,
    kind: Int,
): (Composer, Int) -> Unit = { composerParam: Composer, _: Int ->
    // Both variants restart the same row.
    when (kind) {
        // The stored flags get their lowest bit set and go through updateChangedFlags.
        0 -> settingToggleRow(
            width,
            height,
            enabled,
            onClick,
            composerParam,
            updateChangedFlags(flags or 0x1)
        )
        else -> settingToggleRow(
            width,
            height,
            enabled,
            onClick,
            composerParam,
            updateChangedFlags(flags or 0x1)
        )
    }
}
