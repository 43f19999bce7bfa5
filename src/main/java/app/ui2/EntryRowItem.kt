package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.KeyRow
import app.ui3.ItemCard
import app.ui3.columnKeyOf

// Item content for the row at the given index of the list.
internal fun entryRowItem(
    rows: List<KeyRow>,
    valuesByTicker: Map<String, Int>,
    namesState: MutableState<Map<String, String>>,
    countsState: MutableState<Map<String, Int>>,
    pinnedState: MutableState<Set<String>>,
    viewModel: TensorSniperViewModel,
    sortState: MutableState<SortKey>,
    flagState: MutableState<Boolean>,
    timesState: MutableState<Map<String, Long>>,
    extrasState: MutableState<Map<String, Any?>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val row = rows[index]
    val rank = index + 1
    val name = namesState.value[row.ticker] ?: ""
    val count = countsState.value[row.ticker] ?: 0
    val value = valuesByTicker[row.ticker]
    val pinned = pinnedState.value.contains(row.ticker)
    val onClick = ItemClickHandler(12, viewModel, row)
    val column = columnKeyOf(sortState.value)
    val flag = flagState.value
    val times = timesState.value
    ItemCard(
        rank,
        row,
        name,
        count,
        value,
        pinned,
        onClick,
        column,
        flag,
        times[row.ticker.uppercase()],
        extrasState.value,
    )
}
