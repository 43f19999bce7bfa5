package app.cardimage

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.ui.BidComposables

/**
 * [BidComposables.drawSelectionRow] in the compiled form [ToggleContent] calls: the width in dp as
 * a Float, then the composer and changed flags. It runs in a restart group that ToggleContent replays.
 */
fun BidComposables.drawSelectionRow(selected: Boolean, onClick: () -> Unit, width: Float, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0103)
    composeIn(scope) { drawSelectionRow(selected, onClick, width.dp) }
    scope.endRestartGroup()?.updateScope(ToggleContent(selected, onClick, width, changed))
}
