package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cardimage.HourSkipControls
import java.util.Locale
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The predict route's body (D1): the Compare/List mode chips (ModeSwitchAction; opening the screen
 * runs ComparisonInitCoroutine: comparison once, at the farthest horizon, and a card refresh); in
 * comparison, the Previous/Current chips (ConditionalRefreshAction: the view model's swapState
 * trades the trio and hour with the stashed ones), the trio being built (a tap drops a card), its
 * survival rank and percentile, the entries of that snapshot's window holding its cards, the forecast hour stepped within the
 * horizon, and the cards to pick from (a tap adds one; a fourth drops the oldest), on the predict
 * view model (binding 7).
 */
@Composable
fun PredictScreen(viewModel: ListingViewModel) {
    val trio by viewModel.recentTickersFlow.collectAsState()
    val hour by viewModel.selectedIndexFlow.collectAsState()
    val tier by viewModel.tiers.collectAsState()
    val rows by viewModel.rowsFlow.collectAsState()
    val sort by viewModel.projectionStateFlow.collectAsState()
    val ownership by viewModel.filterStateFlow.collectAsState()
    val modeState = viewModel.viewModeFlow.collectAsState()
    val entries by viewModel.pendingMessageFlow.collectAsState()
    val survival by viewModel.survivalState.collectAsState()
    val comparing = modeState.value == ViewMode.COMPARISON
    // The previous snapshot is the one swapState switches to from the initial state.
    val previousSelected = viewModel.uiStateFlow.collectAsState().value is ProjectionIdle
    LaunchedEffect(viewModel) { ComparisonInitCoroutine(viewModel).run() }
    val body = ThemeColors.text()
    val muted = ThemeColors.textMuted()
    LazyColumn(Modifier.fillMaxSize().background(ThemeColors.background()).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PredictChip(stringResource(R.string.predict_mode_compare), comparing, ModeSwitchAction(viewModel, modeState, 0))
                PredictChip(stringResource(R.string.predict_mode_list), !comparing, ModeSwitchAction(viewModel, modeState, 1))
            }
        }
        if (comparing) item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PredictChip(stringResource(R.string.snapshot_previous), previousSelected, ConditionalRefreshAction(previousSelected, viewModel, 0))
                PredictChip(stringResource(R.string.snapshot_current), !previousSelected, ConditionalRefreshAction(previousSelected, viewModel, 1))
            }
        }
        if (comparing) item { Text(stringResource(R.string.predict_trio), color = body, fontWeight = FontWeight.SemiBold) }
        if (comparing) item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (trio.isEmpty()) Text(stringResource(R.string.predict_pick), color = muted)
                trio.forEach { ticker -> PredictChip(ticker, true) { viewModel.pushRecentTicker(ticker) } }
            }
        }
        // The trio's survival estimate (D1's ranking) while it is the one estimated for the trio picked now.
        survival?.let { estimate -> if (comparing) item { Text(stringResource(R.string.predict_survival, estimate.trioRank, estimate.trioPercentile), color = body) } }
        // How many entries of the compared window hold the picked cards (signed in only).
        if (comparing && entries != null) item { Text(stringResource(R.string.predict_trio_entries, entries!!), color = muted) }
        // The hour's step buttons around its badge (HourSkipControls): back 6 and 1, forward 1 and 6, within the tier's hours.
        item {
            val maxHour = tier.maxHours.coerceIn(0, 144)
            BoxWithConstraints(Modifier.fillMaxWidth()) { HourSkipControls(hour > 0, viewModel::selectIndex, hour, maxHour, hour < maxHour)(this, currentComposer, 0) }
        }
        // The table's sort columns; the sorted one is marked (a second tap flips its direction).
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                PredictColumn.values().forEach { column -> PredictChip(column.name, sort.column == column) { viewModel.onSortPredictColumn(column) } }
                // The ownership filter (the first commit's toggle labelled by the filter, marked unless All): a tap cycles
                // All, Owned, Missing (DialogCallbackReference id 24); the rows keep the cards held that many times.
                val ownershipLabel = when (ownership) {
                    HoldingsFilter.OWNED -> R.string.holdings_filter_owned
                    HoldingsFilter.MISSING -> R.string.holdings_filter_missing
                    else -> R.string.holdings_filter_all
                }
                PredictChip(stringResource(ownershipLabel), ownership != HoldingsFilter.ALL, DialogCallbackReference(viewModel, 24))
            }
        }
        // The table rows as ForecastRankingCoroutine ranks them (sort column, holdings filter, search).
        items(rows.filterIsInstance<ProjectedRow>(), key = { it.card.ticker }) { row ->
            val card = row.card
            Row(Modifier.fillMaxWidth().clickable(enabled = comparing) { viewModel.pushRecentTicker(card.ticker) }.padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(card.ticker, Modifier.weight(1f), color = if (card.ticker in trio) ThemeColors.accent() else body)
                Text(row.projPower?.let { String.format(Locale.US, "%.1f", it) } ?: "--", color = muted, fontSize = 13.sp)
            }
        }
    }
}

@Composable
private fun PredictChip(label: String, selected: Boolean, onClick: () -> Unit) =
    Text(label, Modifier.border(1.dp, if (selected) ThemeColors.accent() else ThemeColors.textMuted(), RoundedCornerShape(10.dp))
        .clickable(onClick = onClick).padding(10.dp, 5.dp), color = if (selected) ThemeColors.accent() else ThemeColors.text())
