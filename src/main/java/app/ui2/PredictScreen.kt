package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.DefaultBlocks
import app.animation.EmptyItem
import app.animation.LegendItem
import app.snapshots.FlagHistory
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The predict route's body, drawn slot by slot in the route's block order by the first commit's
 * PredictPanelContent: the controls block (search and the forecast hour's step buttons within the
 * horizon), the information block (the Compare/List mode chips; in comparison the Previous/Current
 * chips, where the view model's swapState trades the trio and hour with the stashed ones, the trio
 * being built, a tap dropping a card, and its survival rank) and the table (the ranked rows, or the
 * cards to pick from: a tap adds one, a fourth drops the oldest). Opening the screen runs
 * ComparisonInitCoroutine (comparison once, at the farthest horizon, and a card refresh). Below, the
 * entries of the compared window holding the trio's cards. On the predict view model (binding 7).
 */
@Composable
fun PredictScreen(viewModel: ListingViewModel, routes: List<*> = DefaultBlocks.list) {
    val trio = viewModel.recentTickersFlow.collectAsMutableState()
    val entries by viewModel.pendingMessageFlow.collectAsState()
    val mode = viewModel.viewModeFlow.collectAsMutableState()
    val status = viewModel.uiStateFlow.collectAsMutableState()
    val trioSet = remember(trio.value) { mutableStateOf(trio.value.toSet()) }
    val sort = viewModel.projectionStateFlow.collectAsMutableState()
    val sortColumn = remember(sort.value) { mutableStateOf(sort.value.column) }
    // The previous snapshot is the one swapState switches to from the initial state.
    val comparing = mode.value == ViewMode.COMPARISON
    LaunchedEffect(viewModel) { ComparisonInitCoroutine(viewModel).run() }
    // The first commit's panel with the route's states: the list rows as the ranking gives them, the
    // picked trio as the compared cards, the survival estimate as the forecast summary.
    @Suppress("UNCHECKED_CAST")
    val panel = PredictPanelContent(
        GridDimensions(0.dp, 8.dp, 72.dp, 200.dp, 72.dp, 200.dp, 48.dp, 200.dp, 96.dp, 96.dp, 40.dp, if (comparing) 170.dp else 80.dp, 44.dp, 8),
        viewModel, viewModel, mode, viewModel.searchQueryFlow.collectAsMutableState(),
        viewModel.rowsFlow.collectAsMutableState(), remember { mutableStateOf(false) }, sort as MutableState<Any?>,
        viewModel.filterStateFlow.collectAsMutableState(), remember { mutableStateOf(null) }, remember { mutableStateOf(emptyList()) },
        remember { mutableStateOf(FlagHistory()) }, viewModel.survivalState.collectAsMutableState(), status,
        viewModel.selectedIndexFlow.collectAsMutableState(), remember { mutableStateOf(emptyMap()) }, trio as MutableState<List<Any?>>,
        1.0, false, viewModel.forecastFlow.collectAsMutableState(), viewModel.historyFlow.collectAsMutableState(),
        viewModel.expandedRows.collectAsMutableState(), viewModel.rowsFlow.collectAsMutableState(), trio as MutableState<List<Any?>>,
        trio, remember(comparing) { mutableStateOf(comparing) }, remember { mutableStateOf(null) },
        viewModel.excludedTickersFlow.collectAsMutableState(), remember { mutableStateOf(PredictColumn.values().map { it.name }.toSet()) },
        sortColumn, remember(status.value) { mutableStateOf(status.value !is PreviousSnapshot) }, trioSet,
        remember { mutableStateOf(emptySet()) }, viewModel.readyFlow.collectAsMutableState(),
    )
    Column(Modifier.fillMaxSize().background(ThemeColors.background()).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The route's block order: the table takes the height the blocks leave.
        routes.filterIsInstance<LegendItem>().forEach { slot ->
            Column(if (slot == EmptyItem.INSTANCE) Modifier.weight(1f) else Modifier) { panel(this, slot) }
        }
        // How many entries of the compared window hold the picked cards (signed in only).
        if (comparing && entries != null) Text(stringResource(R.string.predict_trio_entries, entries!!), color = ThemeColors.textMuted())
    }
}
