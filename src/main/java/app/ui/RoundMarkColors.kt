package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.gmst.model.MatchState
import app.gmst.model.RoundMark

/** A round's mark has a result once the round is reached; its result is the verdict. */
val RoundMark.hasResult: Boolean get() = reached
val RoundMark.result: MatchState get() = verdict

/** The round track's colour for a verdict, as the top-level name the tracks call. */
@Composable
fun colorForResult(state: MatchState): Color = BidComposables.colorForResult(state)
