package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.BlockItem
import app.bars.HourSearchBar
import app.bars.model.SearchBarOptions
import app.bars.model.SearchBarType
import app.compose.screen.DispatchingFunctionAdapter
import app.ui2.HistoryViewModel
import androidx.compose.runtime.remember
import app.animation.CardTableRow
import app.animation.LegendItem
import app.animation.LegendKind
import app.animation.defaultTileOrder
import app.animation.reorderList
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui2.TensorSniperViewModel2
import app.ui2.kind
import app.ui2.moveBlock
import app.ui2.moveListBody
import xyz.elmetor.gibmemestrategist.MainActivity
import app.animation.composeIn
import app.animation.routeViewModel
import app.animation.enabled
import app.animation.hourlyChart
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.testTag
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator
import app.ui2.SortColumn
import app.ui2.TradeViewModel
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import xyz.elmetor.gibmemestrategist.schemes.GmsListSchema
import xyz.elmetor.gibmemestrategist.schemes.SortState
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The cards tab: every card with its value in the POWER or PRICE view, its 24 h and 7 d changes and
 * the owned count, searched, filtered by ownership and sorted by a header tap, on the cards list
 * view model (binding 1).
 */
object CardsScreen {
    /**
     * The screen as the route's content section calls it, with its composer: the section's block
     * order, loading flag, move callback and host action are the shell's; the rows load here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun content(routes: Any?, isLoading: Boolean, backStack: Any?, hostState: Any?, header: Any?, footer: Any?, composer: Composer, changed: Int) =
        composeIn(composer) {
            // The section order: the shared order is moved on the main view model, held by the activity.
            @Suppress("UNCHECKED_CAST")
            val order = routes as? List<LegendItem> ?: defaultTileOrder
            CardsContent(routeViewModel(), order, (LocalContext.current as? MainActivity)?.let { viewModel<TensorSniperViewModel2>(it) })
        }
}

@Composable
fun CardsContent(vm: TradeViewModel, order: List<LegendItem> = defaultTileOrder, main: TensorSniperViewModel2? = null) {
    val rows by vm.uiStateFlow.collectAsState()
    val tier by vm.tierFlow.collectAsState()
    val sort by vm.slippageFlow.collectAsState()
    val view by vm.historyFlow.collectAsState()
    val style by vm.forecastModeFlow.collectAsState()
    val hour by vm.controlsFlow.collectAsState()
    val filter by vm.tierFlow2.collectAsState()
    val query by vm.searchQueryFlow.collectAsState()
    val history by vm.loadingFlow.collectAsState()
    val selected by vm.selectedCardFlow.collectAsState()
    val holdings by vm.cardListFlow.collectAsState()
    val body = ThemeColors.text()
    // The search and filter row, the opened card and the list are the screen's sections, in its
    // order; while one order serves every screen, a section held and dragged moves in it.
    val unified = main?.mutableUiState?.collectAsState()?.value?.isUnified == true
    val move = { from: Int, to: Int ->
        when (val section = order[from]) {
            is BlockItem -> main?.moveBlock(section.kind, to - from)
            else -> main?.moveListBody(to - from)
        }
        Unit
    }
    reorderList(order, unified, move, {}, Modifier.fillMaxSize().background(ThemeColors.background())) { section ->
        when (section) {
            BlockItem(LegendKind.CONTROLS) -> Column { Row(Modifier.fillMaxWidth().padding(12.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                BasicTextField(query, vm::onSearchQuery, Modifier.weight(1f).border(1.dp, ThemeColors.textMuted(), RoundedCornerShape(8.dp)).padding(8.dp),
                    textStyle = TextStyle(color = body, fontSize = 14.sp), singleLine = true,
                    decorationBox = { field -> if (query.isEmpty()) Text(stringResource(R.string.cards_search_hint), color = ThemeColors.textMuted(), fontSize = 14.sp); field() })
                CardsChip(stringResource(when (filter) {
                    HoldingsFilter.OWNED -> R.string.cards_filter_owned
                    HoldingsFilter.MISSING -> R.string.cards_filter_missing
                    else -> R.string.cards_filter_all
                }), vm::cycleOwnership)
                CardsChip(stringResource(if (view == Mode.POWER) R.string.cards_view_power else R.string.cards_view_price), vm::toggleHistoryView)
            }
                // The forecast hour of the chart and the list, within the tier's horizon: the hour bar, its picks to the
                // hour store through the history view model's adapter (case 12).
                val history = routeViewModel<HistoryViewModel>()
                val pick = remember(history) { DispatchingFunctionAdapter(1, history, HistoryViewModel::class.java, "select", "select(I)V", 0, 12) }
                HourSearchBar(hour, { pick(it) }, "", {}, SearchBarType.TYPE_B, SearchBarOptions(hourCount = vm.controlsRepository.maxHour + 1), null)
            }
            // The card opened from its row: its owned count, changed by hand.
            BlockItem(LegendKind.INFORMATIVE) -> selected?.let { card ->
                val ticker = card.card.ticker.uppercase()
                Row(Modifier.fillMaxWidth().padding(12.dp, 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.cards_owned, ticker, holdings[ticker] ?: 0), Modifier.weight(1f), color = body)
                    CardsChip("\u2212") { vm.adjustHolding(ticker, -1) }
                    CardsChip("+") { vm.adjustHolding(ticker, 1) }
                }
                // Its weekly chart: the history in the list's view, then the forecast curves while the account sees them.
                val snaps = history[card.card.ticker].orEmpty()
                val live = if (view == Mode.POWER) card.card.power else card.card.price
                val curve = { curveStyle: CurveStyle ->
                    if (view == Mode.POWER) PredictionCalculator.powerCurve(card.card.projection, curveStyle, live, card.card, snaps)
                    else PredictionCalculator.priceCurve(card.card.projection, curveStyle, live, card.card, snaps)
                }
                hourlyChart(snaps.map { if (view == Mode.POWER) it.power else it.price }, 0.0, live, curve(CurveStyle.DYNAMIC), curve(CurveStyle.FLAT),
                    hour, style, vm::toggleForecastMode, vm::toggleHistoryView, null, 0 to 0.0, 1, tier.enabled,
                    Modifier.fillMaxWidth().height(140.dp).padding(horizontal = 12.dp).testTag("weekly-chart"), currentComposer, 0, 0, 0)
            }
            // The header (the schema's cards layout): a tap sorts by that column, again flips the direction.
            else -> {
                Box(Modifier.padding(horizontal = 8.dp)) {
                    GmsListSchema.drawTable(GmsListSchema.cards, SortState(sort.column.toColumnKey(), sort.ascending),
                        { key -> SortColumn.entries.firstOrNull { it.toColumnKey() == key }?.let(vm::onSortColumn) })
                }
                LazyColumn(Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
                    itemsIndexed(rows, key = { _, row -> row.card.ticker }) { index, row ->
                        val points = history[row.card.ticker] ?: emptyList()
                        CardTableRow(
                            row.card, index + 1, tier, row.holdCount, points, points, row.projPower, row.projPrice, 0.0, hour,
                            row.displayP24h, row.displayP7d, style, view, vm::toggleForecastMode, vm::toggleHistoryView,
                            sort.column.toColumnKey(), sort.ascending, selected?.card?.ticker == row.card.ticker,
                            { vm.selectedCardState.value = if (selected?.card?.ticker == row.card.ticker) null else row },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun CardsChip(label: String, onClick: () -> Unit) =
    Text(label, Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(10.dp, 6.dp),
        color = ThemeColors.text(), fontSize = 13.sp)
