/*
 * Composes one prize row of a lazy list by index, passing the selected index and the tournament's
 * total rounds to RoundSummaryContent.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.gmst.model.PrizeRow
import app.gmst.model.State
import app.ui.actions.StateSetter

class ListItemContent(
    private val items: List<PrizeRow>,
    private val state: State,
    private val selectedIndex: Int,
    private val onItemClick: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if index is outside the list, so the list's item count must match
        // items.size.
        RoundSummaryContent(
            summary = items[index],
            selectedIndex = selectedIndex,
            onDismiss = remember { StateSetter(onItemClick, 22) },
            state = state.tournament.totalRounds,
        )
    }
}
