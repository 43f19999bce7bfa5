package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.SwapToken
import app.animation.composeIn
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/*
 * The two chips ComposeCallbackLambda restarts, written from its parameters and called with the
 * caller's composer.
 */

/**
 * An hour option: [text] and the hour's daily chance (a share, shown in percent), tapped through
 * [onClick]; a locked hour or a disabled chip can't be tapped, an invisible one draws nothing.
 */
fun optionChipContent(text: String, chance: HorizonChance, enabled: Boolean, visible: Boolean, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0301)
    if (visible) composeIn(scope) {
        val daily = chance.daily?.let { " %.0f%%".format(it * 100) } ?: ""
        AssistChip(onClick, { Text(text + daily) }, modifier, enabled = enabled && !chance.locked)
    }
    scope.endRestartGroup()?.updateScope(ComposeCallbackLambda(text, chance, enabled, visible, onClick, modifier, changed))
}

/**
 * A token row: [text] beside the token's ticker; a tap hands the ticker to [onPick] (Callback's
 * token case); a disabled row can't be tapped, an invisible one draws nothing.
 */
fun showCallbackRow(token: SwapToken, text: String, enabled: Boolean, visible: Boolean, onPick: Callback, modifier: Modifier, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0302)
    if (visible) composeIn(scope) {
        Text("${token.ticker} $text".trim(), modifier.clickable(enabled) { onPick(token.ticker) }.padding(8.dp), color = if (enabled) ThemeColors.text() else ThemeColors.textMuted())
    }
    scope.endRestartGroup()?.updateScope(ComposeCallbackLambda(token, text, enabled, visible, onPick, modifier, changed))
}

/** [app.ui.DrawItemSeries] as ComposableParamsLambda calls it on BidComposables: the marks as a plain list, the round callback as a function. */
@androidx.compose.runtime.Composable
fun app.ui.BidComposables.DrawItemSeries(keyRound: Int, highlightRound: Int, rounds: Int, marks: List<*>, densityFrac: Int, onRoundSelected: (Any?) -> Unit) =
    app.ui.DrawItemSeries(keyRound, highlightRound, rounds, marks.filterIsInstance<model.RoundMark>(), densityFrac, StateCallbackAdapter(onRoundSelected))
