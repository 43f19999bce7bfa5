package app.cardimage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.ui.BidComposables
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions

/**
 * [BidComposables.drawSelectionRow] in the compiled form [ToggleContent] calls: the width in dp as
 * a Float, then the composer and changed flags. It runs in a restart group that ToggleContent replays.
 */
fun BidComposables.drawSelectionRow(selected: Boolean, onClick: () -> Unit, width: Float, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0103)
    composeIn(scope) { drawSelectionRow(selected, onClick, width.dp) }
    scope.endRestartGroup()?.updateScope(ToggleContent(selected, onClick, width, changed))
}

/** How the block controls' search row lays out (ScanSelectionMode, its search row's mode). */
typealias ChipsLayout = app.ui.compose.ScanSelectionMode

/**
 * [app.ui.ClickableLabel] in the compiled form [LabelledContent] replays: the label, its content
 * description (none when null), whether it takes taps, the tap and its width in dp.
 */
fun BidComposables.ClickableLabel(text: String, hex: String?, enabled: Boolean, onClick: () -> Unit, width: Float, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0104)
    composeIn(scope) { app.ui.ClickableLabel(text, hex ?: "", enabled, onClick, width) }
    scope.endRestartGroup()?.updateScope(LabelledContent(text, hex, enabled, onClick, width, changed))
}

/** The block's day chips ([BidComposables.NumberedList]) in the compiled form [ControlsSliderContent] replays. */
fun BidComposables.ChipsRow(value: Int, onValueChange: (Int) -> Unit, behavior: ControlsBehavior, chipWidth: Float, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0105)
    composeIn(scope) { NumberedList(value, onValueChange, behavior, chipWidth) }
    scope.endRestartGroup()?.updateScope(ControlsSliderContent(value, onValueChange, behavior, chipWidth, changed))
}

/** [BidComposables.Stepper] (the hour step buttons up to [maxValue]) in the compiled form [ControlActionLambda] kind 0 replays. */
fun BidComposables.Stepper(value: Int, onValueChange: (Int) -> Unit, maxValue: Int, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0106)
    composeIn(scope) { Stepper(value, onValueChange, maxValue) }
    scope.endRestartGroup()?.updateScope(ControlActionLambda(value, onValueChange, maxValue, changed, 0))
}

/** [app.ui.SearchResults] (the block's search row) in its compiled form. */
@Suppress("UNUSED_PARAMETER")
fun BidComposables.SearchResults(query: String, onQueryChange: (String) -> Unit, layout: ChipsLayout, behavior: ControlsBehavior, grid: GridDimensions, composer: Composer, changed: Int) =
    composeIn(composer) { app.ui.SearchResults(query, onQueryChange, layout, behavior, grid) }

/** [app.ui.SearchField] [width] dp wide in the compiled form [SliderChangeHandler] kind 0 replays. */
fun BidComposables.rowHeight(query: String, onQueryChange: (String) -> Unit, width: Float, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0107)
    composeIn(scope) { app.ui.SearchField(query, onQueryChange, width) }
    scope.endRestartGroup()?.updateScope(SliderChangeHandler(query, onQueryChange, width, changed, 0))
}

/**
 * Runs [content] in a restart group of [composer] whose scope recomposes through [replay], the
 * restart lambda that calls the same compiled form again.
 */
fun restartIn(composer: Composer, key: Int, replay: (Composer, Int) -> Unit, content: @Composable () -> Unit) {
    val scope = composer.startRestartGroup(key)
    composeIn(scope, content)
    scope.endRestartGroup()?.updateScope(replay)
}
