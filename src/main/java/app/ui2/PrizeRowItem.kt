package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.gmst.model.Placement
import app.gmst.model.PrizeRow
import app.gmst.model.State

/** A prize row's key in the prize list: its role and round, unique within the table. */
val PrizeRow.first: String get() = "${role.name}#$round"

/** A prize row's content type in the prize list: its role. */
val PrizeRow.second: Placement get() = role

/**
 * One prize row of the GMST prize list: the round summary against the state's current round and
 * round count; tapping the prize selects that round in [fillWeight].
 */
@Composable
fun ListItemContent(edgeGene: PrizeRow, accent: State, boxRadius: Int, fillWeight: MutableState<Int>) {
    RoundSummaryContent(edgeGene, boxRadius, { fillWeight.value = edgeGene.round }, accent.tournament.totalRounds)
}
