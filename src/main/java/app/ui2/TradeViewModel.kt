package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tensor.AccountRepository
import app.tensor.FlagSnapshot
import app.tensor.CardRepository
import app.tensor.HourSelectionStore
import app.tensor.ModePreferenceStore
import app.tensor.PercentKind
import app.tensor.SchemeController
import app.tensor.TensorRepository
import tier.TierInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import tournament.TournamentWindow
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator

class TradeViewModel(
    internal val cardRepository: CardRepository,
    tierRepository: AccountRepository,
    internal val forecastModeRepository: SchemeController,
    val controlsRepository: HourSelectionStore,
    internal val historyViewRepository: ModePreferenceStore,
    tournamentRepository: TensorRepository,
) : ViewModel() {
    val tierFlow: StateFlow<TierInfo> = tierRepository.account

    val forecastModeFlow: StateFlow<HorizonScheme> = forecastModeRepository.scheme

    val historyViewFlow: StateFlow<HistoryView> = historyViewRepository.mode

    /**
     * Defaults to sorting by value, descending.
     */
    val slippageState: MutableStateFlow<SortState> = MutableStateFlow(SortState(SortColumn.VALUE, ascending = false))
    val slippageFlow: StateFlow<SortState> = slippageState.asStateFlow()

    // Starts from the persisted history view.
    val historyState: MutableStateFlow<HistoryView> = MutableStateFlow(historyViewFlow.value)
    /**
     * historyState copies the persisted view once at construction. Later changes to
     * historyViewFlow do not reach it, and uiStateFlow reads historyState.
     */
    val historyFlow: StateFlow<HistoryView> = historyState.asStateFlow()
    val controlsFlow: StateFlow<Int> = controlsRepository.selectedHour
    val tournamentFlow: StateFlow<TournamentWindow?> = tournamentRepository.source

    val controlsState: StateFlow<FlagSnapshot?> = controlsRepository.snapshot

    val tournamentStateFlow: StateFlow<List<Any?>> = tournamentRepository.bidsState

    val selectedCardState: MutableStateFlow<Cade?> = MutableStateFlow(null)
    val selectedCardFlow: StateFlow<Cade?> = selectedCardState.asStateFlow()

    val searchQueryState: MutableStateFlow<String> = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = searchQueryState.asStateFlow()

    val cardListFlow: StateFlow<Map<String, Int>> = cardRepository.holdings

    val tierState: MutableStateFlow<HoldingsFilter> = MutableStateFlow(HoldingsFilter.getDefault())
    val tierFlow2: StateFlow<HoldingsFilter> = tierState.asStateFlow()

    /**
     * Starts as false. WhileSubscribed(5_000) keeps the upstream running for 5s after the last
     * subscriber leaves, so a brief resubscribe does not restart it.
     */
    val summaryFlow: StateFlow<Boolean> = tierState.map { it != HoldingsFilter.getDefault() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = false)

    val errorState: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorFlow: StateFlow<String?> = errorState.asStateFlow()

    // Power and price change maps, filled by loadMaps().
    val powerMapState: MutableStateFlow<Map<String, List<Double?>>> = MutableStateFlow(emptyMap())
    val priceMapState: MutableStateFlow<Map<String, List<Double?>>> = MutableStateFlow(emptyMap())
    /**
     * Uses the power map only when the persisted view is POWER; every other view gets the price
     * map.
     */
    val totalsFlow: StateFlow<Map<String, List<Double?>>> = combine(
        powerMapState, priceMapState, historyViewFlow,
    ) { power, price, view ->
        if (view == HistoryView.POWER) power else price
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = emptyMap())

    val loadingState: MutableStateFlow<Map<String, List<PriceSnap>>> = MutableStateFlow(emptyMap())
    val loadingFlow: StateFlow<Map<String, List<PriceSnap>>> = loadingState.asStateFlow()

    /**
     * Cards with a null iconSymbol are dropped.
     */
    val pricesFlow: StateFlow<List<String>> = cardRepository.cards
        .map { rows ->
            rows.mapNotNull { card -> card.iconUrlSmall.takeIf { it.isNotEmpty() } }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = emptyList())

    /**
     * Cards with a null tier are left out, and for a repeated ticker the last card wins.
     */
    val ratesFlow: StateFlow<Map<String, String>> = cardRepository.cards
        .map { rows ->
            rows.mapNotNull { card -> card.projection?.tier?.let { tier -> card.ticker to tier } }.toMap()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = emptyMap())

    // Card rows for the screen. The three inner combines carry cards, search
    // and sort; holdings, hour and filter; and mode, view and price series.
    // The rows are built off the main thread.
    val uiStateFlow: StateFlow<List<Cade>> = combine(
        combine(cardRepository.cards, searchQueryState, slippageState, ::Triple),
        combine(cardListFlow, controlsFlow, tierState, ::Triple),
        combine(forecastModeFlow, historyState, loadingState, ::Triple),
    ) { (cards, search, sort), (list, hour, scheme), (mode, view, loading) ->
        val filtered = if (search.isBlank()) {
            cards
        } else {
            // Matches a case-insensitive substring of either ticker or handle.
            cards.filter { c ->
                c.ticker.contains(search, ignoreCase = true) ||
                    c.displayName.contains(search, ignoreCase = true)
            }
        }
        cardRepository.buildRows(filtered, sort, list, hour, scheme, mode, view, loading)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = emptyList())

    // Portfolio summary, computed off the main thread.
    val dashboardFlow: StateFlow<SummaryState> = combine(
        combine(cardRepository.cards, cardListFlow, tierFlow, ::Triple),
        controlsFlow,
        combine(forecastModeFlow, loadingState, { a, b -> a to b }),
    ) { (cards, list, tier), window, (mode, loading) ->
        cardRepository.summarize(cards, list, tier, window, mode, loading)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = SummaryState(
            null, null, null, null, null,
            emptyList(),
            null, emptyList()))

    init {
        // Initial load. Every later refresh reloads through the onEach below.
        viewModelScope.launch { loadMaps() }
        // The stored forecast scheme is read in before the overview shows (WarmupCoroutine).
        viewModelScope.launch(block = WarmupCoroutine(this@TradeViewModel))

        // refreshAll is called directly from init, not inside a launched coroutine.
        tournamentRepository.refreshAll()

        // The purge and loadMaps run in separate coroutines on each refresh, so their relative
        // order is not fixed.
        viewModelScope.launch { cardRepository.refreshed.collect { _ -> cardRepository.purgeOptimisticFingerAccess() } }

        // Reloads the maps on every refresh.
        cardRepository.refreshed.onEach { loadMaps() }.launchIn(viewModelScope)
    }

    /** The search box: rows keep tickers or names that contain the text. */
    fun onSearchQuery(query: String) {
        searchQueryState.value = query
    }

    /** A header tap: the same column flips its direction, another column sorts descending. */
    fun onSortColumn(column: SortColumn) {
        val current = slippageState.value
        slippageState.value = if (current.column == column) current.copy(ascending = !current.ascending) else SortState(column, ascending = false)
    }

    /** ALL, OWNED, MISSING, then ALL again. */
    fun cycleOwnership() {
        tierState.value = tierState.value.next()
    }

    /** The rows switch between POWER and PRICE at once; the store saves the switch. */
    fun toggleHistoryView() {
        historyState.value = if (historyState.value == HistoryView.POWER) HistoryView.PRICE else HistoryView.POWER
        viewModelScope.launch { historyViewRepository.toggleMode() }
    }

    /** The next forecast curve style, saved. */
    fun toggleForecastMode() {
        viewModelScope.launch { forecastModeRepository.cycleScheme() }
    }

    /** The owned count of a card changed by hand, saved per wallet. */
    fun adjustHolding(ticker: String, delta: Int) {
        viewModelScope.launch { cardRepository.adjustHolding(ticker, delta) }
    }

    /** The forecast hour the rows project to. */
    fun setHour(hour: Int) {
        controlsRepository.setHour(hour)
    }

    /**
     * One row per card: projections at [hour] (1..144, for cards with a projection), the 24 h and
     * 7 d changes (from the price history where the snapshot has none) and the owned count; kept by
     * [filter] and sorted by [sort]'s column, the value column by the current [view].
     */
    private fun CardRepository.buildRows(cards: List<ReadyCard>, sort: SortState, holdings: Map<String, Int>, hour: Int, filter: HoldingsFilter, style: HorizonScheme, view: HistoryView, history: Map<String, List<PriceSnap>>): List<Cade> {
        val rows = cards.map { card ->
            val points = history[card.ticker]
            val projected = hour in 1..144 && card.projection != null
            CardDisplayItem(
                card,
                // The calculator's price-named forecast reads the power curves, its power-named one the price curves.
                if (projected) PredictionCalculator.priceForecastAt(card, card.projection, points, style, hour) else null,
                if (projected) PredictionCalculator.powerForecastAt(card, card.projection, points, style, hour) else null,
                card.p24h ?: PredictionCalculator.percentChangeAt(card.price, points, 86_400_000L),
                card.p7d ?: PredictionCalculator.percentChangeAt(card.price, points, 604_800_000L),
                holdings[card.ticker] ?: 0,
            )
        }.filter { filter.matchesCount(it.holdCount) }
        @Suppress("UNCHECKED_CAST")
        val key: (CardDisplayItem) -> Comparable<Any?>? = when (sort.column) {
            SortColumn.VALUE -> { row -> (if (view == HistoryView.POWER) row.projPower ?: row.card.power else row.projPrice ?: row.card.price) as Comparable<Any?>? }
            SortColumn.P24H -> { row -> row.displayP24h as Comparable<Any?>? }
            SortColumn.P7D -> { row -> row.displayP7d as Comparable<Any?>? }
            SortColumn.CARD -> { row -> row.card.ticker as Comparable<Any?> }
            SortColumn.OWN -> { row -> row.holdCount as Comparable<Any?> }
        }
        return rows.sortedWith(KeyComparator(this@TradeViewModel, key, sort.ascending))
    }

    /** The portfolio summary, as PredictionSelectionCoroutine computes it. */
    private fun CardRepository.summarize(cards: List<ReadyCard>, holdings: Map<String, Int>, tier: TierInfo, hours: Int, style: HorizonScheme, history: Map<String, List<PriceSnap>>): SummaryState =
        PredictionSelectionCoroutine(this@TradeViewModel, null).invoke(Triple(cards, holdings, tier), hours, Pair(style, history), null) as SummaryState

    internal suspend fun loadMaps() {
        // The maps are set one after another, so totalsFlow can briefly pair new power values with
        // old price values.
        powerMapState.value = cardRepository.percentChanges(PercentKind.POWER)
        priceMapState.value = cardRepository.percentChanges(PercentKind.PRICE)
        // loadingState feeds both uiStateFlow and dashboardFlow, so setting it recomputes rows and
        // the summary.
        loadingState.value = cardRepository.buildPriceSeries()
    }

    companion object {
        /** [loadMaps] in the static form its compiled state machine (StateFlowContinuation) calls. */
        @JvmStatic
        suspend fun loadMaps(viewModel: TradeViewModel) = viewModel.loadMaps()
    }
}
