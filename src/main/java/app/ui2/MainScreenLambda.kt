/*
 * Captures every argument for SharedUtils.showDeckCard and replays them when invoked with a
 * Composer and an int, so the call can be run again later as a lambda. The int passed to invoke is
 * ignored. The first changed mask is ORed with 1, and both masks pass through updateChangedFlags.
 * The suppressed visibility checks let this file call updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MainScreenLambda(
    private val note: String,
    private val title: String,
    private val onClick: Int,
    private val onTap: Int,
    private val font: Double?,
    private val textColor: Boolean,
    private val topPadding: Boolean,
    private val onAction: () -> Unit,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, i: Int) {
        SharedUtils.showDeckCard(
            note,
            title,
            onClick,
            onTap,
            font,
            textColor,
            topPadding,
            onAction,
            selected,
            enabled,
            expanded,
            c,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
