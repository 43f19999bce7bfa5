package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.gmst.model.MatchState
import app.gmst.model.RoundMark
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** A round's mark has a result once the round is reached; its result is the verdict. */
val RoundMark.hasResult: Boolean get() = reached
val RoundMark.result: MatchState get() = verdict

/** The round track's colour for a verdict (BidComposables.colorForResult's mapping, as a Color). */
@Composable
fun colorForResult(state: MatchState): Color = when (state) {
    MatchState.WON -> ThemeColors.primary()
    MatchState.BYE -> ThemeColors.secondary()
    MatchState.LOST -> ThemeColors.mutedForeground()
    MatchState.DISQUALIFIED -> ThemeColors.error()
    MatchState.STARTING, MatchState.EXECUTING -> ThemeColors.inProgress()
}
