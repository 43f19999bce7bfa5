package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.tensor.AccountRepository
import app.tensor.CardRepository
import app.tensor.FlagSnapshot
import app.tensor.HourSelectionStore
import app.tensor.ModePreferenceStore
import app.tensor.RefreshViewModel
import app.tensor.SchemeController
import app.tensor.SurvivalRepository
import app.tensor.TensorRepository
import app.tensor.ThemeRepository
import app.tensor.TrioStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tournament.TournamentWindow
import app.forecast.SurvivalEstimate
import xyz.elmetor.gibmemestrategist.schemes.Mode
import app.ui2.Quadruple
import kotlin.Triple
import kotlin.Triple as Nonuple
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import app.ui2.Quadruple as Quint
import app.ui2.Quadruple as Quintuple
import kotlin.Pair as Sextuple
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter

/**
 * Lifetime of every collector launched in init is tied to viewModelScope, which keeps the
 * WhileSubscribed flows they read active until the ViewModel is cleared.
 */
class ListingViewModel(
    internal val cardRepository: CardRepository,
    tierRepository: AccountRepository,
    internal val survivalRepository: SurvivalRepository,
    private val forecastModeRepository: SchemeController,
    private val controlsRepository: HourSelectionStore,
    internal val historyViewRepository: ModePreferenceStore,
    themeManagerRepository: ThemeRepository,
    gmsThemeRepository: RefreshViewModel,
    tournamentRepository: TensorRepository,
    internal val appPreferences: EncryptedStateStore,
    internal val tournamentEntriesSelectionRepo: TrioStore,
    internal val gmsApiClient: ApiClient
) : ViewModel() {
    internal val tiers = tierRepository.account
    internal val forecastFlow = forecastModeRepository.scheme
    /** The forecast curve's scheme store, which SchemeRepositoryCoroutine cycles. */
    internal val schemeController get() = forecastModeRepository
    internal val uiState = MutableStateFlow<UiState2>(LoadingState2.INSTANCE)
    val uiStateFlow: StateFlow<UiState2> = uiState.asStateFlow()
    val historyFlow: StateFlow<Mode> = historyViewRepository.mode
    /**
     * WhileSubscribed(5_000) keeps the upstream running for 5 s after the last subscriber leaves,
     * so a quick resubscribe does not restart it; emptyMap() shows until the first emission.
     */
    val themeModeFlow = themeManagerRepository.themeFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())
    val themeColorFlow = themeManagerRepository.accentFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())
    val themeFontFlow = themeManagerRepository.neutralFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())
    val gmsThemeFlow = gmsThemeRepository.summary
    internal val viewMode = MutableStateFlow(ViewMode.LIST)
    val viewModeFlow: StateFlow<ViewMode> = viewMode.asStateFlow()
    internal val selectedIndex = MutableStateFlow(0)
    /** The hour store under the name AppViewModel's seek case reads. */
    internal val controls get() = controlsRepository
    val selectedIndexFlow: StateFlow<Int> = selectedIndex.asStateFlow()
    private val swapIndex = MutableStateFlow(0)
    val tournamentList: StateFlow<TournamentWindow?> = tournamentRepository.source
    val tournamentSummary: StateFlow<List<Any?>> = tournamentRepository.bidsState
    val tournamentDetail: StateFlow<Any?> = tournamentRepository.boardState
    internal val selectedTournament = MutableStateFlow<FlagSnapshot?>(null)
    val selectedTournamentFlow: StateFlow<FlagSnapshot?> = selectedTournament.asStateFlow()
    @JvmField internal val pendingTickers = MutableStateFlow<Map<String, Any>>(emptyMap())
    val pendingTickersFlow: StateFlow<Map<String, Any>> = pendingTickers.asStateFlow()
    internal val draftTickers = MutableStateFlow<Map<String, Any>>(emptyMap())
    internal val draftSelection = MutableStateFlow<Map<String, Any>>(emptyMap())
    private val projectionState = MutableStateFlow(PredictSortState(column = PredictColumn.PROJ, ascending = true))
    val projectionStateFlow: StateFlow<PredictSortState> = projectionState.asStateFlow()
    /**
     * Seeded once from the stored mode at construction; later changes to historyFlow are not
     * followed.
     */
    private val displayMode = MutableStateFlow(historyFlow.value)
    val displayModeFlow: StateFlow<Mode> = displayMode.asStateFlow()
    private val selectedTickers = MutableStateFlow(emptySet<String>())
    val selectedTickersFlow: StateFlow<Set<String>> = selectedTickers.asStateFlow()
    internal val filterState = MutableStateFlow(HoldingsFilter.getDefault())
    val filterStateFlow: StateFlow<HoldingsFilter> = filterState.asStateFlow()
    private val searchQuery = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = searchQuery.asStateFlow()
    /** The search text and the sort state under the names Callback's cases read. */
    internal val searchText get() = searchQuery
    internal val sortState get() = projectionState
    /** The rows as loaded, and the rows shown (Callback case 7 shows them all again after a sort). */
    internal val items = MutableStateFlow<List<Any?>>(emptyList())
    internal val visibleItems = MutableStateFlow<List<Any?>>(emptyList())
    /** The two free texts of the comparison (Callback cases 5, 6, 8, 9). */
    internal val primaryText = MutableStateFlow("")
    internal val secondaryText = MutableStateFlow("")
    fun applyPrimaryText(text: String) { primaryText.value = text }
    fun applySecondaryText(text: String) { secondaryText.value = text }
    /** The account's plan, whose horizon bounds the day options (Callback case 14). */
    internal val plan get() = tiers
    /** The time span in hours, and the day options (0-5) picked and reached (Callback case 14). */
    internal val timeSpanHours = MutableStateFlow(0)
    internal val selectedDays = MutableStateFlow<Set<Int>>(emptySet())
    internal val reachDays = MutableStateFlow<Set<Int>>(emptySet())
    fun setTimeSpan(hours: Int) { timeSpanHours.value = hours }
    internal val watchlist = MutableStateFlow(HoldingsFilter.getDefault())
    private val watchlistFlow = watchlist.asStateFlow()
    private val syncEnabled = MutableStateFlow(false)
    val syncEnabledFlow: StateFlow<Boolean> = syncEnabled.asStateFlow()
    private val linkedTickers = MutableStateFlow(emptySet<String>())
    val linkedTickersFlow: StateFlow<Set<String>> = linkedTickers.asStateFlow()
    internal val excludedTickers = MutableStateFlow(emptySet<Int>())
    val excludedTickersFlow: StateFlow<Set<Int>> = excludedTickers.asStateFlow()
    internal val tickerBuffer = MutableStateFlow(emptySet<Int>())
    internal val recentTickers = MutableStateFlow(emptyList<String>())
    val recentTickersFlow: StateFlow<List<String>> = recentTickers.asStateFlow()
    internal val previousTickers = MutableStateFlow(emptyList<String>())
    internal val pendingMessage = MutableStateFlow<Int?>(null)
    val pendingMessageFlow: StateFlow<Int?> = pendingMessage.asStateFlow()
    private val ready = MutableStateFlow(true)
    val readyFlow: StateFlow<Boolean> = ready.asStateFlow()
    private val saving = MutableStateFlow(false)
    val savingFlow: StateFlow<Boolean> = saving.asStateFlow()
    internal var busy = false
    /**
     * combine emits only after every source has emitted once, so emptyList() is what subscribers
     * see until then.
     */
    private val mainState = combine(
        combine(
            cardRepository.cards,
            selectedIndexFlow,
            forecastFlow,
            ::Triple
        ),
        combine(
            cardRepository.holdings,
            projectionState,
            searchQuery,
            ::Nonuple
        ),
        filterState,
        displayMode,
        ForecastRankingCoroutine(this, null, 2) as suspend (Triple<*, *, *>, Triple<*, *, *>, HoldingsFilter, Mode) -> List<ProjectedRow>
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<Any?>())
    /** The predict table's rows: ranked by the sort column, then filtered by holdings and search. */
    val rowsFlow: StateFlow<List<Any?>> get() = mainState
    private val tickerStats = combine(
        selectedTickers,
        draftTickers,
        draftSelection,
        historyFlow,
        ::Quint
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap<Any?, Any?>())
    private val cardsState = combine(
        combine(cardRepository.cards, excludedTickers, forecastFlow, ::Quadruple),
        combine(selectedIndexFlow, tiers, cardRepository.holdings, ::Triple),
        ::Sextuple
    ).flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<Any?>())
    /**
     * Only cards with a live price count, kept when their holding count matches the watch
     * filter; runs on Dispatchers.Default.
     */
    private val summary = cardsState.combine(watchlistFlow) { rows, watch ->
        val (cards, controls) = rows as? Sextuple<*, *> ?: Sextuple(null, null)
        @Suppress("UNCHECKED_CAST") val holdings = (controls as? Triple<*, *, *>)?.third as? Map<String, Int> ?: emptyMap()
        ((cards as? Quadruple)?.a as? List<*>).orEmpty().filterIsInstance<ReadyCard>().asSequence().mapNotNull { row -> row.price?.let { row.ticker } }.filter { ticker -> watch.matchesCount(holdings[ticker] ?: 0) }.toSet()
    }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptySet())
    private val chartData = combine(
        cardsState,
        selectedIndexFlow,
        tiers,
        searchQuery,
        ::Quintuple
    ).flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<Any?>())
    /** The trio's survival estimate, only while it was estimated for the trio picked now. */
    internal val survivalState = combine(survivalRepository.snapshot, survivalRepository.entries, recentTickers, TransformSuspendLambda(10)).map { it as SurvivalEstimate? }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    private val survivalActive = survivalRepository.loading.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    /**
     * Keeps the text after the first ':' in upper case, e.g. "sol:abc" becomes "ABC"; a key
     * without ':' is kept whole, and a null snapshot gives an empty list.
     */
    private val survivalSummary = survivalRepository.entries.map { entries -> entries?.map { it.substringAfter(':').uppercase() }.orEmpty() }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    private val detailState = combine(combine(survivalState, tiers, tournamentList, ::Quadruple), combine(recentTickersFlow, cardRepository.cards, forecastFlow, ::Quadruple),
        uiStateFlow, ::Quintuple,
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<Any?>())
    private val refreshing = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = refreshing.asStateFlow()
    fun toggleTicker(ticker: String) {
        // update retries the lambda if another writer gets in first, so it only derives the new
        // set.
        selectedTickers.update { selection ->
            if (ticker in selection) {
                selection - ticker
            } else {
                selection + ticker
            }
        }
    }
    /**
     * The index goes through clampHour first; a selected tournament whose targetHour differs from
     * the clamped hour is deselected.
     */
    fun selectIndex(index: Int) {
        val clamped = controlsRepository.clampHour(index)
        selectedIndex.value = clamped
        val tournament = selectedTournament.value
        if (tournament != null && clamped != tournament.targetHour) {
            selectedTournament.value = null
        }
    }
    // Keeps at most three tickers; when full, the oldest one is dropped.
    fun pushRecentTicker(ticker: String)
    {
        recentTickers.update { tickers ->
            if (ticker in tickers) {
                // With sync on, a ticker leaving the list, removed or dropped, is added to
                // linkedTickers.
                if (syncEnabled.value) {
                    linkedTickers.update { it + ticker }
                }
                tickers - ticker
            } else {
                // Example: [A, B, C] plus D gives [B, C, D], and A goes to linkedTickers when sync
                // is on.
                if (tickers.size < 3) tickers + ticker
                else {
                    val dropped = tickers.first()
                    if (syncEnabled.value) linkedTickers.update { it + dropped }
                    tickers.drop(1) + ticker
                }
            }
        }
        // Reads recentTickers when the coroutine runs, so it searches with the newest list at that
        // moment.
        viewModelScope.launch { StringLoadCoroutine(this@ListingViewModel, uiState.value, recentTickers.value).run() }
    }
    /** A tap on a table column (Callback case 7): the same column flips the direction, another column starts descending. */
    fun onSortPredictColumn(column: PredictColumn) {
        Callback(7, this)(column)
    }
    // Exchanges the active tickers and hour with the stashed ones and flips the UI state.
    fun swapState()
    {
        // Both current values are captured before either flow is overwritten.
        val currentIndex = selectedIndex.value
        val currentTickers = recentTickers.value
        recentTickers.value = previousTickers.value
        previousTickers.value = currentTickers
        selectedIndex.value = swapIndex.value
        swapIndex.value = currentIndex

        // Any state other than LoadingState becomes LoadingState.
        uiState.update { current ->
            if (current is LoadingState2) ProjectionIdle.INSTANCE
            else LoadingState2.INSTANCE
        }
    }
    internal companion object {
        /**
         * Returns null for a missing value or max, or max ≤ 0, which avoids dividing by zero; e.g.
         * 30/20 gives 1.0, -5/10 gives 0.0.
         */
        fun ratio(value: Double?, max: Double?): Double? {
            return if (value == null || max == null || max <= 0.0) {
                null
            } else {
                (value / max).coerceIn(0.0, 1.0)
            }
        }
        /**
         * Nulls sort last in both directions, e.g. ascending [3, null, 1] gives [1, 3, null].
         */
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?, ascending: Boolean): Int {
            return when {
                a == null && b == null -> 0
                a == null -> 1
                b == null -> -1
                ascending -> a.compareTo(b)
                else -> b.compareTo(a)
            }
        }
    }
    init {
        viewModelScope.launch {
            // Runs in its own coroutine, so the collectors below do not wait for the stored trios.
            ListingsRefresh(this@ListingViewModel)()
        }
        viewModelScope.launch {
            cardRepository.refreshed.collect {
                StateFlowUpdateCoroutine(this@ListingViewModel)(this)
            }
        }
        viewModelScope.launch {
            tournamentList.collect { published ->
                if (published != null) survivalRepository.fetchBasis()
            }
        }
        viewModelScope.launch { FlowCollectJob2(this@ListingViewModel).run() }
        // Switching between the Previous and Current snapshot drops the seek snapshot held.
        viewModelScope.launch { CollectDroppedFlow(this@ListingViewModel)() }
        // The picked cards' entry count in the window the comparison shows (pendingMessage).
        viewModelScope.launch(Dispatchers.IO) { combine(recentTickers, uiState) { tickers, state -> tickers to state }.collect(PredictionCollector(this@ListingViewModel, 2)) }
        // tournamentList is a StateFlow, so the collectors around this call still get the latest
        // list whatever order they start in.
        tournamentRepository.refreshAll()
        viewModelScope.launch {
            tournamentList.collect { tournaments ->
                val current = selectedTournament.value
                // A null window clears the selection.
                if (current != null && tournaments == null) {
                    selectedTournament.value = null
                }
            }
        }
        cardRepository.cards
            .distinctUntilChanged(ChangeComparator)
            .onEach { StateFlowUpdateCoroutine(this@ListingViewModel)(viewModelScope) }
            .launchIn(viewModelScope)
        // Estimates the picked trio again on every change of the trio, curve style or snapshot.
        viewModelScope.launch(Dispatchers.IO) { StateCombineCollector(this@ListingViewModel)() }
        viewModelScope.launch {
            // drop(1) skips the seeded value, and the comparison avoids writing back the mode
            // already stored.
            displayMode.drop(1).distinctUntilChanged().collect { mode ->
                if (mode != historyFlow.value) {
                    historyViewRepository.setMode(mode)
                }
            }
        }
        viewModelScope.launch {
            // ready starts true and then mirrors the inverse of the survival loading flag.
            survivalActive.collect { loading ->
                ready.value = !loading
            }
        }
    }
}

/** The predict card view model under the name the trio save (searchCardSuspend) extends. */
typealias ProjectionViewModel = ListingViewModel
