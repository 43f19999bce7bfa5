package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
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
 * One prize row of the GMST prize list, drawn by the list's item content ([ListItemContent] the
 * class): the round summary against the state's current round and round count; tapping the prize
 * selects that round in [fillWeight].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.ListItemContent(edgeGene: PrizeRow, accent: State, boxRadius: Int, fillWeight: MutableState<Int>) {
    ListItemContent(listOf(edgeGene), accent, boxRadius, fillWeight as MutableState<Any?>)(this, 0)
}

/** [RoundSummaryContent] as the item content calls it: a tap hands the row's round to [onDismiss]. */
@Composable
fun RoundSummaryContent(summary: PrizeRow, selectedIndex: Int, onDismiss: (Any?) -> Unit, state: Int) {
    val onClick: () -> Unit = { onDismiss(summary.round) }
    RoundSummaryContent(summary, selectedIndex, onClick, state)
}
