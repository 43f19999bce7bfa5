/*
 * Lays out a scrolling column with up to two ticker grids: the tiles in items, which can be
 * selected and toggled through the view model, and below them the pending tiles, which only
 * display. Column counts come from fitColumns when the container height is finite, and from a
 * list-size table otherwise. A spacer sized from an estimate of the pinned grid's height pushes
 * the pending grid down.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import theme.LocalTopPadding
import tickers.TickerGrid
import tickers.fitColumns

@Composable
fun BoxWithConstraintsScope.TickerGridContent(
    index: Int,
    items: List<TopPlaysState3>,
    pendingItems: List<TopPlaysState3>,
    itemsState: State<List<TopPlaysState3>>,
    viewModel: TopPlaysViewModel,
    isFocused: Boolean,
    selectedState: State<List<String>>,
    hiddenState: State<Set<String>>,
) {
    // maxHeight is Dp.Infinity in an unbounded parent, so this value can be infinite, which the
    // checks below test for.
    val containerHeightDp = maxHeight.value
    val lblGap = 4f
    val TILE_PAD = 6f
    val PAD = 3f
    val containerWidthDp = maxWidth.value
    // This is the width left for tiles after TILE_PAD on each side, never negative: a 360 dp
    // container gives 348.
    val availW = maxOf(containerWidthDp - TILE_PAD * 2f, 0f)

    // Each index step adds 36 dp to the height the grid may fill.
    val h = if (containerHeightDp.isFinite()) index * 36 + containerHeightDp else containerHeightDp
    // An infinite height yields 0, which sends both column counts to the size table; index 2 and
    // height 600 give h = 672 and availH = 666.
    val availH = if (h.isFinite()) maxOf(h - PAD * 2f, 0f) else 0f

    // Columns for the full list; without a usable height, pick them by list size.
    val fullColumns = if (availH > 0f) {
        fitColumns(itemsState.value.size, availW, availH, lblGap)
    } else {
        val size = itemsState.value.size
        when {
            size <= 12 -> 3
            size <= 20 -> 4
            size <= 30 -> 5
            else -> 6
        }
    }

    // Without pinned items this copies fullColumns; otherwise the count is fitted to the pinned
    // list alone.
    val effectiveHalfColumns = if (items.isEmpty()) {
        fullColumns
    } else if (availH > 0f) {
        fitColumns(items.size, availW, availH, lblGap)
    } else {
        val size = items.size
        when {
            size <= 12 -> 3
            size <= 20 -> 4
            size <= 30 -> 5
            else -> 6
        }
    }
    // Tile size is taken as one column's width: 348 dp over 4 columns with 4 dp gaps gives (348 −
    // 12) / 4 = 84.
    val rowH = maxOf((availW - (effectiveHalfColumns - 1) * lblGap) / effectiveHalfColumns, 0f)
    // Ceiling division: 10 items in 4 columns need 3 rows.
    val pinnedRows = if (items.isEmpty()) 0
                     else (items.size + effectiveHalfColumns - 1) / effectiveHalfColumns
    // Rows are counted with fullColumns because the pending grid is drawn with that column count.
    val pendingRows = if (pendingItems.isEmpty()) 0
                      else (pendingItems.size + fullColumns - 1) / fullColumns

    // Estimated pinned height: 3 rows of 84 dp give 6 + 2 × 4 + 252 = 266 dp.
    val pinnedH = if (pinnedRows == 0) 0f
                  else PAD * 2f + (maxOf(pinnedRows - 1, 0) * lblGap + rowH * pinnedRows)

    val scrollState = rememberScrollState()
    val topPadding = LocalTopPadding.current

    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        if (topPadding > 0.dp) {
            Spacer(Modifier.height(topPadding))
        }

        // Pinned grid
        if (items.isNotEmpty()) {
            TickerGrid(
                items,
                effectiveHalfColumns,
                lblGap,
                TILE_PAD,
                PAD,
                selectedState.value,
                true,
                viewModel::togglePendingTicker,
                Modifier.fillMaxWidth(),
                isFocused = isFocused,
                hiddenTickers = hiddenState.value,
            )
            // Push the pending grid below the first screen of pinned tiles.
            if (pendingRows > 0 && containerHeightDp.isFinite()) {
                // With a 600 dp container and 266 dp of pinned tiles the spacer is 334 dp; a
                // taller pinned grid clamps this to 0, and no spacer is added.
                val pendingH = (containerHeightDp - pinnedH).dp.coerceAtLeast(0.dp)
                if (pendingH > 0.dp) {
                    Spacer(Modifier.height(pendingH))
                }
            }
        }

        // Pending grid
        if (pendingItems.isNotEmpty()) {
            TickerGrid(
                pendingItems,
                fullColumns,
                lblGap,
                TILE_PAD,
                PAD,
                null,
                false,
                null,
                Modifier.fillMaxWidth(),
                isPending = true,
            )
        }
    }
}
