package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.bars.model.SearchBarOptions
import app.bars.model.SearchBarType
import app.bars.PredictSearchBar
import app.forecast.ForecastSummary
import app.panels.ToggleChip
import app.snapshots.FlagHistory
import app.snapshots.SnapshotPair
import app.tensor.FlagSnapshot
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ForecastState
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import xyz.elmetor.gibmemestrategist.schemes.HistoryState
import xyz.elmetor.gibmemestrategist.schemes.OwnershipFilter
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

// The predict panel (PredictPanelContent) as its calls name its parts, written from those calls.

/** Which compared snapshot is shown: the view model's swap state. */
typealias SnapshotSelection = UiState2

/** The state swapState switches to from the initial one: the previous snapshot. */
typealias PreviousSnapshot = ProjectionIdle

/** The predict table's sort columns under the name the panel uses. */
typealias PredictSortColumn = PredictColumn

/** The information block's height. */
val GridDimensions.headerHeight: Dp get() = informativeBlockHeight.dp

/** The padding at the panel's edges. */
val GridDimensions.horizontalPadding: Dp get() = edgePadding.dp

/** The gap between chips. */
val GridDimensions.itemSpacing: Dp get() = chipGap.dp

/** The mode chips' icons. */
object PanelIcons {
    val comparisonIcon: ImageVector get() = Icons.Filled.Check
    val listIcon: ImageVector get() = Icons.Filled.Menu
}

/** The forecast hours the panel steps through: the account's horizon, hour 0 included. */
class PredictSchedule(private val maxHours: Int) {
    fun slotCount(): Int = maxHours.coerceIn(0, 144) + 1
}

val ListingViewModel.schedule: PredictSchedule get() = PredictSchedule(tiers.value.maxHours)

fun ListingViewModel.setHour(hour: Int) = selectIndex(hour)
fun ListingViewModel.onListHourSelected(hour: Int) = selectIndex(hour)
fun ListingViewModel.onComposeHourSelected(hour: Int) = selectIndex(hour)

/** The list search: the ranking filters its rows by it. */
fun ListingViewModel.onPredictListSearch(query: String) { searchText.value = query }

/** A comparison hour chip in or out of the excluded horizons. */
fun ListingViewModel.toggleComposeChip(chip: Int) = excludedTickers.update { if (chip in it) it - chip else it + chip }

/** Opens the snapshot of a flag (a tournament window); dismissing goes back to none. */
fun ListingViewModel.jumpToFlag(flag: Any?) { selectedTournament.value = flag as? FlagSnapshot }
fun ListingViewModel.dismissFlagJump() { selectedTournament.value = null }

/** The panel's ownership chip: all, owned, missing, then all again (DialogCallbackReference id 24). */
fun ListingViewModel.cyclePredictOwnership() = DialogCallbackReference(this, 24)()

/** A card in or out of the trio (a fourth drops the oldest). */
fun ListingViewModel.toggleCardSelection(ticker: String) = pushRecentTicker(ticker)

/** Previous and current snapshot trade places (the first commit's ConditionalRefreshAction). */
fun ListingViewModel.toggleCompareSnapshot() = ConditionalRefreshAction(false, this, 0)()

/** List and comparison trade places (the first commit's ModeSwitchAction). */
fun ListingViewModel.togglePredictMode() =
    ModeSwitchAction(this, mutableStateOf(viewMode.value), if (viewMode.value == ViewMode.LIST) 0 else 1)()

/** The next history view (power or price), saved. */
fun ListingViewModel.toggleHistoryView() { viewModelScope.launch { historyViewRepository.toggleMode() } }

/** A flow's value as a state the panel holds; it follows the flow. */
@Composable
fun <T> StateFlow<T>.collectAsMutableState(): MutableState<T> {
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/** The list search bar's leading content: how many rows the table holds. */
@Composable
fun PredictListActions(items: List<Any?>, collapsed: Boolean, @Suppress("UNUSED_PARAMETER") viewModel: ListingViewModel) {
    Text(if (collapsed) "\u25b8 ${items.size}" else "\u25be ${items.size}", color = ThemeColors.textMuted(), fontSize = 13.sp)
}

/** The list search bar's trailing content: the sort column and direction; a tap flips the direction. */
@Composable
fun PredictSortMenu(sortState: Any?, viewModel: ListingViewModel) {
    val sort = sortState as? PredictSortState ?: return
    ToggleChip("${sort.column.name} ${if (sort.ascending) "\u2191" else "\u2193"}", true, { viewModel.onSortPredictColumn(sort.column) })
}

/**
 * The comparison header: the search field, the ownership filter (a tap cycles it), the trio's
 * survival estimate, and the flags to jump to (dismissable once one is open).
 */
@Composable
fun PredictSearchHeader(
    query: String,
    onQueryChange: (String) -> Unit,
    filter: OwnershipFilter,
    onCycleFilter: () -> Unit,
    @Suppress("UNUSED_PARAMETER") snapshots: SnapshotPair?,
    flags: List<Any?>,
    history: FlagHistory,
    forecast: ForecastSummary,
    @Suppress("UNUSED_PARAMETER") hourCount: Int,
    onJumpToFlag: (Any?) -> Unit,
    onDismissJump: () -> Unit,
    @Suppress("UNUSED_PARAMETER") status: SnapshotSelection,
    @Suppress("UNUSED_PARAMETER") hour: Int,
    scheme: GridDimensions,
) {
    PredictSearchBar(query, onQueryChange, SearchBarType.TYPE_A,
        SearchBarOptions(trailingContent = { ToggleChip(stringResource(ownershipLabel(filter)), filter != OwnershipFilter.ALL, onCycleFilter) }), scheme)
    forecast?.let { Text(stringResource(R.string.predict_survival, it.trioRank, it.trioPercentile), color = ThemeColors.text()) }
    if (flags.isNotEmpty()) {
        Row(horizontalArrangement = Arrangement.spacedBy(scheme.itemSpacing)) {
            flags.forEach { flag -> ToggleChip(flag.toString(), false, { onJumpToFlag(flag) }) }
            if (history.jumps.isNotEmpty()) ToggleChip("\u2715", false, onDismissJump)
        }
    }
}

/** The list overlay: the expanded groups with the curve style and history view toggles. */
@Composable
fun ForecastOverlay(
    groups: Map<String, Any?>,
    hour: Int,
    summary: ForecastState,
    detail: HistoryState,
    @Suppress("UNUSED_PARAMETER") weight: Double,
    @Suppress("UNUSED_PARAMETER") items: List<Any?>,
    expandedIds: Map<String, Any?>,
    onToggleExpand: (String) -> Unit,
    onToggleForecast: () -> Unit,
    onToggleHistory: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            ToggleChip(summary.name, true, onToggleForecast)
            ToggleChip(detail.name, true, onToggleHistory)
            Text("+$hour h", color = ThemeColors.textMuted())
        }
        groups.keys.forEach { key -> ToggleChip(key, key in expandedIds, { onToggleExpand(key) }) }
    }
}

/** The trio being built: a tap drops a card, the clear button drops them all. */
@Composable
fun ComparisonOverlay(
    cards: List<Any?>,
    @Suppress("UNUSED_PARAMETER") cardIds: List<Any?>,
    @Suppress("UNUSED_PARAMETER") pinned: List<Any?>,
    @Suppress("UNUSED_PARAMETER") selectedCards: List<String>,
    isCompact: Boolean,
    onToggle: (String) -> Unit,
    onClear: () -> Unit,
    @Suppress("UNUSED_PARAMETER") hour: Int,
    @Suppress("UNUSED_PARAMETER") isSelected: Boolean,
    @Suppress("UNUSED_PARAMETER") selectedIndex: Int?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (!isCompact) Text(stringResource(R.string.predict_trio), color = ThemeColors.text(), fontWeight = FontWeight.SemiBold)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            cards.forEach { card -> ToggleChip(card.toString(), true, { onToggle(card.toString()) }) }
            ToggleChip("\u2715", false, onClear)
        }
    }
}

/** The list table: the sort columns (a second tap flips the direction), then the ranked rows; a tap opens a row's details. */
@Composable
fun PredictTable(
    items: List<Any?>,
    visibleColumns: Set<String>,
    @Suppress("UNUSED_PARAMETER") groups: Map<String, Any?>,
    @Suppress("UNUSED_PARAMETER") weight: Double,
    sortColumn: PredictSortColumn,
    onSort: (PredictColumn) -> Unit,
    onToggleExpand: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") hour: Int,
    @Suppress("UNUSED_PARAMETER") summary: ForecastState,
    expandedIds: Map<String, Any?>,
    @Suppress("UNUSED_PARAMETER") onToggleForecast: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onToggleHistory: () -> Unit,
    @Suppress("UNUSED_PARAMETER") detail: HistoryState,
    modifier: Modifier,
) {
    LazyColumn(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                PredictColumn.values().filter { it.name in visibleColumns }.forEach { column ->
                    ToggleChip(column.name, column == sortColumn, { onSort(column) })
                }
            }
        }
        items(items.filterIsInstance<ProjectedRow>(), key = { it.card.ticker }) { row ->
            val ticker = row.card.ticker
            Column(Modifier.fillMaxWidth().clickable { onToggleExpand(ticker) }.padding(vertical = 4.dp)) {
                PredictRowLine(ticker, row.projPower, false)
                if (ticker in expandedIds) {
                    Text("\u0394 ${formatOne(row.powerDelta)} \u00b7 7d ${formatOne(row.newP7d)} \u00b7 ${formatOne(row.projPrice)}",
                        color = ThemeColors.textMuted(), fontSize = 12.sp)
                }
            }
        }
    }
}

/** The cards to compare: a prompt while none is picked, then the ranked cards; a tap adds or drops one. */
@Composable
fun ComparisonTable(
    cardIds: List<Any?>,
    @Suppress("UNUSED_PARAMETER") hour: Int,
    cards: List<Any?>,
    @Suppress("UNUSED_PARAMETER") filter: OwnershipFilter,
    @Suppress("UNUSED_PARAMETER") isLive: Boolean,
    pinnedSet: Set<String>,
    hiddenSet: Set<String>,
    @Suppress("UNUSED_PARAMETER") isReady: Boolean,
    onToggle: (String) -> Unit,
    modifier: Modifier,
) {
    LazyColumn(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (cards.isEmpty()) item { Text(stringResource(R.string.predict_pick), color = ThemeColors.textMuted()) }
        items(cardIds.filterIsInstance<ProjectedRow>().filter { it.card.ticker !in hiddenSet }, key = { it.card.ticker }) { row ->
            val ticker = row.card.ticker
            Row(Modifier.fillMaxWidth().clickable { onToggle(ticker) }.padding(vertical = 4.dp)) {
                PredictRowLine(ticker, row.projPower, ticker in pinnedSet)
            }
        }
    }
}

@Composable
private fun PredictRowLine(ticker: String, projPower: Double?, picked: Boolean) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(ticker, Modifier.weight(1f), color = if (picked) ThemeColors.accent() else ThemeColors.text())
        Text(formatOne(projPower), color = ThemeColors.textMuted(), fontSize = 13.sp)
    }
}

private fun formatOne(value: Double?): String = value?.let { String.format(Locale.US, "%.1f", it) } ?: "--"

/** The ownership chip's label: all, owned or missing cards. */
private fun ownershipLabel(filter: OwnershipFilter): Int = when (filter) {
    OwnershipFilter.OWNED -> R.string.holdings_filter_owned
    OwnershipFilter.MISSING -> R.string.holdings_filter_missing
    else -> R.string.holdings_filter_all
}
