package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tensor.AccountRepository
import app.tensor.CardRepository
import app.tensor.HourSelectionStore
import app.tensor.ModePreferenceStore
import app.tensor.PercentKind
import app.tensor.SchemeController
import app.tensor.TensorRepository
import app.tensor.TierInfo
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

class TradeViewModel(
    private val cardRepository: CardRepository,
    tierRepository: AccountRepository,
    private val forecastModeRepository: SchemeController,
    private val controlsRepository: HourSelectionStore,
    private val historyViewRepository: ModePreferenceStore,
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
    val controlsFlow: MutableStateFlow<Int> = controlsRepository.selectedHour
    val tournamentFlow: StateFlow<LiveDataRepository.Source> = tournamentRepository.source

    val controlsState: MutableStateFlow<ControlsState> = controlsRepository.snapshot

    val tournamentStateFlow: StateFlow<TournamentSnipeState> = tournamentRepository.bidsState

    val selectedCardState: MutableStateFlow<Cade?> = MutableStateFlow(null)
    val selectedCardFlow: StateFlow<Cade?> = selectedCardState.asStateFlow()

    val searchQueryState: MutableStateFlow<String> = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = searchQueryState.asStateFlow()

    val cardListFlow: StateFlow<List<HoldingsCode>> = cardRepository.holdings

    val tierState: MutableStateFlow<HoldingsFilter> = MutableStateFlow(HoldingsFilter.getDefault())
    val tierFlow2: StateFlow<HoldingsFilter> = tierState.asStateFlow()

    /**
     * Starts as false. WhileSubscribed(5_000) keeps the upstream running for 5s after the last
     * subscriber leaves, so a brief resubscribe does not restart it.
     */
    val summaryFlow: StateFlow<Boolean> = tierState.map { it.hasSwap }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = false)

    val errorState: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorFlow: StateFlow<String?> = errorState.asStateFlow()

    // Power and price change maps, filled by loadMaps().
    val powerMapState: MutableStateFlow<Map<String, Float?>> = MutableStateFlow(emptyMap())
    val priceMapState: MutableStateFlow<Map<String, Float?>> = MutableStateFlow(emptyMap())
    /**
     * Uses the power map only when the persisted view is POWER; every other view gets the price
     * map.
     */
    val totalsFlow: StateFlow<Map<String, Float?>> = combine(
        powerMapState, priceMapState, historyViewFlow,
    ) { power, price, view ->
        if (view == HistoryView.POWER) power else price
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = emptyMap())

    val loadingState: MutableStateFlow<Map<String, List<Float>>> = MutableStateFlow(emptyMap())
    val loadingFlow: StateFlow<Map<String, List<Float>>> = loadingState.asStateFlow()

    /**
     * Cards with a null iconSymbol are dropped.
     */
    val pricesFlow: StateFlow<List<String>> = cardRepository.cards
        .map { rows ->
            rows.mapNotNull { card -> card.iconSymbol }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue = emptyList())

    /**
     * Cards with a null tier are left out, and for a repeated ticker the last card wins.
     */
    val ratesFlow: StateFlow<Map<String, String>> = cardRepository.cards
        .map { rows ->
            rows.mapNotNull { card -> card.tier?.let { tier -> card.ticker to tier } }.toMap()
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
                    c.handle.contains(search, ignoreCase = true)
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

        // refreshAll is called directly from init, not inside a launched coroutine.
        tournamentRepository.refreshAll()

        // The purge and loadMaps run in separate coroutines on each refresh, so their relative
        // order is not fixed.
        viewModelScope.launch { cardRepository.refreshed.collect { _ -> cardRepository.purgeOptimisticFingerAccess() } }

        // Reloads the maps on every refresh.
        cardRepository.refreshed.onEach { loadMaps() }.launchIn(viewModelScope)
    }

    private suspend fun loadMaps() {
        // The maps are set one after another, so totalsFlow can briefly pair new power values with
        // old price values.
        powerMapState.value = cardRepository.percentChanges(PercentKind.POWER)
        priceMapState.value = cardRepository.percentChanges(PercentKind.PRICE)
        // loadingState feeds both uiStateFlow and dashboardFlow, so setting it recomputes rows and
        // the summary.
        loadingState.value = cardRepository.buildPriceSeries()
    }
}
