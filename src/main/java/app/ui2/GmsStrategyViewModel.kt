package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.tensor.AccountRepository
import app.tensor.CardRepository
import app.tensor.Destination
import app.tensor.HourSelectionStore
import app.tensor.MirrorResult
import app.tensor.PairingsRepo
import app.tensor.SchemeController
import app.tensor.SurvivalRepository
import app.tensor.TensorRepository
import app.tensor.TournamentEntriesTrio
import app.tensor.TrioStore
import app.forecast.Allocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tier.TierInfo
import tournament.TournamentEntry
import tournament.TournamentWindow2
import xyz.elmetor.gibmemestrategist.schemes.CardProjection
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/** The deck screen's names for this view model. */
typealias DeckViewModel = GmsStrategyViewModel
typealias TournamentViewModel = GmsStrategyViewModel

/**
 * SwitchingProvider's view model 3, the deck builder: a grid of 60 slots read as 20 decks
 * of three cards for the upcoming or current window, the owned cards that can enter it, the
 * entered decks ranked by their power at the selected hour, entering the finished decks and
 * withdrawing entries. Parameter names are the ones its jobs read.
 */
class GmsStrategyViewModel(
    val cardRepository: CardRepository,
    val forecastModeRepository: SchemeController,
    val controlsRepository: HourSelectionStore,
    val tournamentRepository: TensorRepository,
    val tierRepository: AccountRepository,
    val tournamentEntriesSelectionRepo: TrioStore,
    val survivalRepository: SurvivalRepository,
    val gmsApiClient: ApiClient,
    val gmstPairingsRepository: PairingsRepo,
    val prefs: EncryptedStateStore,
) : ViewModel() {
    val forecastFlow: StateFlow<CurveStyle> = forecastModeRepository.scheme
    val hourFlow: StateFlow<Int> = controlsRepository.selectedHour
    val tierFlow: StateFlow<TierInfo> = tierRepository.account

    /** The window the grid is built for; entering is open for UPCOMING only. */
    val tabState: MutableStateFlow<TournamentWindow2> = MutableStateFlow(TournamentWindow2.UPCOMING)

    /** The window whose entered decks are shown and ranked. */
    val modeState: MutableStateFlow<TournamentWindow2> = MutableStateFlow(TournamentWindow2.UPCOMING)

    /** 60 slots, three per deck; a slot holds a ticker or null. */
    val slotsState: MutableStateFlow<List<String?>> = MutableStateFlow(List(SLOT_COUNT) { null })

    /** The grid each window had when the screen switched away from it. */
    val cachedSlotsByMode: MutableMap<TournamentWindow2, List<String?>> = mutableMapOf()

    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    /** The grid, the kept grids and the grid's window under the names SwitchLambda (kind 17, clear) uses. */
    val slots get() = slotsState
    val openedEntries get() = cachedSlotsByMode
    val currentEntry get() = tabState

    /** The tournament repository under the name CollectTournamentState reads the window from. */
    val dataSource get() = tournamentRepository

    /** The window of the ranked decks, and the decks (by [CardTrio.id]) picked in each window's list (kinds 17-18). */
    val selectedDeck get() = modeState
    val deckSelections: MutableStateFlow<Map<TournamentWindow2, Set<Int>>> = MutableStateFlow(emptyMap())
    /** The decks picked (SwitchLambda cases 17, 18) in the window shown: the set FlowCollectJob hands to [StateCollector] kind 1. */
    val sharedFlow get() = combine(modeState, deckSelections) { mode, picks -> picks[mode] ?: emptySet() }

    /** The picked cards (the saved predict trio), as RateFlowUpdater loads them from the card repository. */
    val pickedState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    /** The last entering run's counts, null before the first. */
    val enterResult: MutableStateFlow<MirrorResult?> = MutableStateFlow(null)

    val upcomingEntries: StateFlow<List<TournamentEntry>> = tournamentRepository.pending
        .map { it.filterIsInstance<TournamentEntry>() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val currentEntries: StateFlow<List<TournamentEntry>> = tournamentRepository.reload
        .map { it.filterIsInstance<TournamentEntry>() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The entered decks of the selected window. */
    val windowEntries: StateFlow<List<TournamentEntry>> = combine(modeState, upcomingEntries, currentEntries) { mode, upcoming, current ->
        if (mode == TournamentWindow2.CURRENT) current else upcoming
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The owned cards that can fill a slot, strongest first at the selected hour, with how many
     * decks entered for the grid's window and how many grid slots already use each; searched by
     * ticker.
     */
    @JvmField val deckEntries: StateFlow<List<EnteringCard>> = combine(
        combine(cardRepository.cards, cardRepository.holdings, ::Pair),
        combine(tabState, upcomingEntries, currentEntries) { tab, upcoming, current -> if (tab == TournamentWindow2.CURRENT) current else upcoming },
        slotsState,
        combine(hourFlow, forecastFlow, ::Pair),
        searchQuery,
    ) { (cards, holdings), entries, slots, (hour, style), query ->
        val usedInTrack = countCardUsage(entries)
        val usedInPending = slots.filterNotNull().groupingBy { it.uppercase() }.eachCount()
        val projections = projectionsOf(cards)
        cards.mapNotNull { card ->
            val held = holdings[card.ticker.uppercase()] ?: 0
            if (held <= 0) null
            else EnteringCard(card, held, usedInTrack[card.ticker.uppercase()] ?: 0, usedInPending[card.ticker.uppercase()] ?: 0, scoreWithPrediction(card, hour, projections, style))
        }.sortedWith(compareByDescending<EnteringCard> { it.displayPower ?: Double.NEGATIVE_INFINITY }.thenBy { it.card.ticker })
            .filter { query.isBlank() || it.card.ticker.contains(query, ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The entered decks of the selected window ranked by their total power at the selected hour
     * (rank 1 the strongest); each card carries its rank among all cards and among owned cards, and
     * how many of the decks shown so far hold it.
     */
    val rankedDecks: StateFlow<List<CardTrio>> = combine(
        windowEntries,
        combine(cardRepository.cards, cardRepository.holdings, ::Pair),
        combine(hourFlow, forecastFlow, ::Pair),
    ) { entries, (cards, holdings), (hour, style) ->
        rankDecks(entries, cards, holdings, hour, style)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** How many entries of the selected window hold each deck (keyed by [deckKey]). */
    val entryCounts: StateFlow<Map<String, Int>> = windowEntries
        .map { @Suppress("UNCHECKED_CAST") (GroupedItems(it, this, 0).eachCount() as Map<String, Int>) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /** Tickers that would complete the grid's first two-card deck into one already entered or in the grid. */
    val blockedCompletions: StateFlow<Set<String>> = combine(
        slotsState,
        tabState,
        upcomingEntries,
        currentEntries,
        @Suppress("UNCHECKED_CAST")
        (TickerTripletParser(this, null) as suspend (List<String?>, TournamentWindow2, List<TournamentEntry>, List<TournamentEntry>) -> Set<String>),
    )
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /** Which cards the deck suggestions draw from; WINNERS runs the winners allocation. */
    val ownershipState: MutableStateFlow<OwnershipMode> = MutableStateFlow(OwnershipMode.ALL)

    /** The winners allocation's state and its suggested decks (WinnersPollCoroutine). */
    val computeStatus: MutableStateFlow<ComputeStatus> = MutableStateFlow(ComputeStatus.IDLE)
    val resultState: MutableStateFlow<List<Allocation>> = MutableStateFlow(emptyList())

    /** The deck screen's page (the entering grid or the decks); [StateCollector] kind 1 acts on DECKS only. */
    val screenState: MutableStateFlow<NavigationTarget> = MutableStateFlow(NavigationTarget.ENTERING)

    /** The card list's order, by power or by name (DispatchingFunctionAdapter case 21). */
    val powerState: MutableStateFlow<PowerMode> = MutableStateFlow(PowerMode.PWR)

    /** How many times the suggestions' card source was chosen (adapter case 24). */
    val countState: MutableStateFlow<Int> = MutableStateFlow(0)

    /** [cachedSlotsByMode] under the name [StateCollector] drops a window's kept grid by. */
    val tabSlotCache get() = cachedSlotsByMode

    /** Runs the suggested decks' allocation again on the current holdings, scheme and tier (as the init pipeline does on a change). */
    fun updateCombinations() {
        val params = Quadruple(ownershipState.value, cardRepository.holdings.value, forecastFlow.value, tierFlow.value.isWinnersMode)
        viewModelScope.launch { WinnersPollCoroutine(this@GmsStrategyViewModel).run(Triple(params, survivalRepository.basisVersion.value, null)) }
    }

    fun selectMode(mode: OwnershipMode) {
        ownershipState.value = mode
    }

    init {
        // The winners allocation follows the mode, the holdings, the forecast scheme, the tier's
        // winners unlock and each new survival basis; a newer value cancels the running poll.
        viewModelScope.launch {
            combine(ownershipState, cardRepository.holdings, forecastFlow, tierFlow) { mode, holdings, style, tier -> Quadruple(mode, holdings, style, tier.isWinnersMode) }
                .combine(survivalRepository.basisVersion) { params, version -> Triple(params, version, null as Int?) }
                .distinctUntilChanged()
                .collectLatest { WinnersPollCoroutine(this@GmsStrategyViewModel).run(it) }
        }
        // Opening the deck screen refreshes the cards unless they are fresher than 30 s.
        viewModelScope.launch { RefreshDelayLambda(this@GmsStrategyViewModel).invoke(this) }
        // A window's kept grid is dropped once that window's entries change.
        viewModelScope.launch { CombinedStateCollector(this@GmsStrategyViewModel).invoke(this) }
        // A new current window (its start moved on) shows the current decks in place of the upcoming ones.
        viewModelScope.launch { collectTournamentState() }
        // Decks put on the entering grid from elsewhere (the admin import) fill the grid.
        tournamentEntriesSelectionRepo.trios(Destination.ENTERING_GRID).onEach { trios ->
            if (trios.map { buildSlotKey(it.tickers) } != completeDecks(slotsState.value).map { buildSlotKey(it) }) {
                val tickers = trios.flatMap { it.tickers.take(3) }.take(SLOT_COUNT)
                slotsState.value = tickers + List(SLOT_COUNT - tickers.size) { null }
            }
        }.launchIn(viewModelScope)
        // The finished decks of the grid and the entered decks are what the other screens read
        // as this screen's trios.
        slotsState.onEach { slots ->
            tournamentEntriesSelectionRepo.setTrios(Destination.ENTERING_GRID, completeDecks(slots).map { TournamentEntriesTrio(ArrayList(it), null) })
        }.launchIn(viewModelScope)
        windowEntries.onEach { entries ->
            tournamentEntriesSelectionRepo.setTrios(Destination.DECKS, entries.map { TournamentEntriesTrio(ArrayList(it.tickers), it.txSignature) })
        }.launchIn(viewModelScope)
        // Each new tier clamps the hour again (CollectDistinctStatesSuspend -> onTierChanged).
        viewModelScope.launch { CollectDistinctStatesSuspend(this@GmsStrategyViewModel)(this) }
    }

    fun setHour(hour: Int) {
        controlsRepository.setHour(hour)
    }

    /** A new tier: the hour is clamped again to the tier's horizon, which may have dropped (HourSelectionStore.maxHour). */
    fun onTierChanged(@Suppress("UNUSED_PARAMETER") tier: app.tier.SourceType) = setHour(hourFlow.value)

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    /** Switches the grid to [window], keeping the left window's grid for when it comes back. */
    fun setTab(window: TournamentWindow2) {
        val previous = tabState.value
        if (window == previous) return
        cachedSlotsByMode[previous] = slotsState.value
        tabState.value = window
        slotsState.value = cachedSlotsByMode.remove(window) ?: List(SLOT_COUNT) { null }
    }

    /** Shows the entered decks of [window]; ARCHIVED is never shown. */
    fun setMode(window: TournamentWindow2) {
        if (window != TournamentWindow2.ARCHIVED) modeState.value = window
    }

    /** The keys of the decks already entered in [window]. */
    fun tripletKeysFor(window: TournamentWindow2): Set<String> =
        (if (window == TournamentWindow2.CURRENT) currentEntries.value else upcomingEntries.value).map { tripletKey(it.tickers) }.toSet()

    /**
     * Puts [ticker] in the first deck of the grid that doesn't hold it and has a free slot, unless
     * it would finish that deck into one already entered for the grid's window or already in the
     * grid; then the next deck is tried. Returns false, leaving the grid as it is, when no deck
     * takes it, and always while the grid is for the CURRENT window (its decks are playing).
     */
    fun addCard(ticker: String): Boolean {
        val tab = tabState.value
        if (tab == TournamentWindow2.CURRENT) return false
        val list = slotsState.value
        val complete = tripletKeysFor(tab).toMutableSet()
        completeDecks(list).forEach { complete.add(buildSlotKey(it)) }
        for (deck in 0 until SLOT_COUNT / 3) {
            val offset = deck * 3
            val trio = list.subList(offset, offset + 3)
            if (ticker in trio) continue
            val empty = trio.indexOf(null)
            if (empty < 0) continue
            val existing = trio.filterNotNull()
            if (existing.size == 2 && buildSlotKey(existing + ticker) in complete) continue
            slotsState.value = list.toMutableList().also { it[offset + empty] = ticker }
            return true
        }
        return false
    }

    /**
     * Empties slot [index] (0..59, others are ignored). A deck left with no card leaves the grid:
     * the later decks move up one and three empty slots go to the end.
     */
    fun removeCard(index: Int) {
        if (index !in 0 until SLOT_COUNT) return
        val list = slotsState.value
        if (list[index] == null) return
        val next = list.toMutableList()
        next[index] = null
        val start = (index / 3) * 3
        if ((0 until 3).all { next[start + it] == null }) {
            repeat(3) { next.removeAt(start) }
            repeat(3) { next.add(null) }
        }
        slotsState.value = next
    }

    /** Empties every slot and drops the kept grid of the shown window. */
    fun clearSlots() {
        slotsState.value = List(SLOT_COUNT) { null }
        cachedSlotsByMode.remove(tabState.value)
    }

    /**
     * Enters every finished deck of the grid in the upcoming window. When all are taken the board
     * starts again empty and both windows reload; a refused deck keeps the grid as it is.
     * [enterResult] holds the counts and the first error.
     */
    fun enterDecks() {
        val decks = completeDecks(slotsState.value)
        if (decks.isEmpty() || tabState.value != TournamentWindow2.UPCOMING) return
        viewModelScope.launch {
            val result = tournamentRepository.submitEntries(ArrayList(decks.map { it to "" }), TournamentWindow2.UPCOMING)
            if (result.failed == 0) {
                clearSlots()
                refreshAll()
            }
            enterResult.value = result
        }
    }

    /** Withdraws entry [entryId] from the shown window and reloads it. */
    fun withdraw(entryId: Long) {
        viewModelScope.launch { LoadTournamentTask(this@GmsStrategyViewModel, entryId, modeState.value).run() }
    }

    /** Picks [trio] in the shown window's list, or drops it when picked (SwitchLambda kind 18). */
    fun toggleSelection(trio: CardTrio) {
        app.actions.SwitchLambda(18, this, trio).invoke()
    }

    /** Reloads the tournament window and both windows' entries. */
    fun refreshAll() {
        tournamentRepository.refreshAll()
    }

    private fun rankDecks(entries: List<TournamentEntry>, cards: List<ReadyCard>, holdings: Map<String, Int>, hour: Int, style: CurveStyle): List<CardTrio> {
        val byTicker = LinkedHashMap<String, ReadyCard>()
        for (card in cards) byTicker[card.ticker] = card
        val projections = projectionsOf(cards)
        val (positionAll, positionOwned) = computeScores(hour, cards, holdings, projections, style)
        val trios = entries.mapIndexed { i, entry ->
            val items = entry.tickers.mapNotNull { t ->
                val card = byTicker[t.uppercase()] ?: byTicker[t] ?: return@mapNotNull null
                DeckCardItem(card, scoreWithPrediction(card, hour, projections, style), holdings[card.ticker.uppercase()] ?: 0, 1, positionAll[card.ticker], positionOwned[card.ticker])
            }.sortedByDescending { it.displayPower ?: Double.NEGATIVE_INFINITY }
            CardTrio(i + 1, items, items.sumOf { it.displayPower ?: 0.0 }, entry.id)
        }.sortedByDescending { it.totalPower }
        val used = HashMap<String, Int>()
        return trios.mapIndexed { i, trio ->
            val items = trio.cards.map { item ->
                item as DeckCardItem
                val n = (used[item.card.ticker] ?: 0) + 1
                used[item.card.ticker] = n
                item.withUsedThrough(n)
            }
            CardTrio(i + 1, items, trio.totalPower, trio.entryId)
        }
    }

    companion object {
        const val SLOT_COUNT = 60

        /**
         * Computes the winners allocation of [holdings] (ticker to copies held) on the survival
         * basis for [scheme]; [count] is the round the allocation is judged at (null: 5).
         */
        @JvmStatic
        suspend fun computeWinners(viewModel: GmsStrategyViewModel, holdings: Map<*, *>, scheme: CurveStyle, count: Int?) {
            viewModel.computeStatus.value = ComputeStatus.RUNNING
            val basis = viewModel.survivalRepository.fetchBasis()
            if (basis == null) {
                viewModel.computeStatus.value = ComputeStatus.FAILED
                return
            }
            val weights = holdings.entries.mapNotNull { (k, v) -> if (k is String && v is Number) k to v.toInt() else null }.toMap()
            viewModel.resultState.value = withContext(Dispatchers.Default) { AllocationComputer(basis, weights, scheme, count).compute() }
            viewModel.computeStatus.value = ComputeStatus.READY
        }

        /** A deck's key: its tickers trimmed, upper-cased and sorted, so order and case don't matter. */
        @JvmStatic
        fun tripletKey(tickers: List<String>): String = joinNonBlank(tickers)

        @JvmStatic
        fun tickerKey(tickers: List<String>): String = joinNonBlank(tickers)

        @JvmStatic
        fun deckKey(tickers: List<String>): String = joinNonBlank(tickers)

        @JvmStatic
        fun buildSlotKey(tickers: List<String>): String = joinNonBlank(tickers)

        /** The non-blank tickers, trimmed, upper-cased and sorted, joined by "|". */
        @JvmStatic
        fun joinNonBlank(tickers: List<String>): String =
            tickers.filter { it.isNotBlank() }.map { it.trim().uppercase() }.sorted().joinToString("|")

        /** The slots in decks of three, in grid order. */
        @JvmStatic
        fun groupSlotsIntoTriples(slots: List<String?>): List<List<String?>> = slots.chunked(3)

        /** The grid's decks with all three slots filled. */
        @JvmStatic
        fun completeDecks(slots: List<String?>): List<List<String>> =
            groupSlotsIntoTriples(slots).filter { d -> d.size == 3 && d.all { it != null } }.map { d -> d.filterNotNull() }

        /** How many of [entries] (TournamentEntry) hold each ticker. */
        @JvmStatic
        fun countCardUsage(entries: List<*>): HashMap<String, Int> {
            val counts = HashMap<String, Int>()
            for (entry in entries.filterIsInstance<TournamentEntry>()) for (t in entry.tickers.map { it.uppercase() }.toSet()) counts[t] = (counts[t] ?: 0) + 1
            return counts
        }

        /** The cards' projections by ticker; cards without one are left out. */
        @JvmStatic
        fun projectionsOf(cards: List<ReadyCard>): Map<String, CardProjection> =
            cards.mapNotNull { card -> card.projection?.let { card.ticker to it } }.toMap()

        /** A card's power at [hour]: the forecast for 1..144 where [projections] hold the card, else its power now. */
        @JvmStatic
        fun scoreWithPrediction(card: ReadyCard, hour: Int, projections: Map<String, CardProjection>, style: CurveStyle): Double? =
            (if (hour in 1..144) PredictionCalculator.priceForecastAt(card, projections[card.ticker], null, style, hour) else null) ?: card.power

        /** Each card's 1-based rank by power at [hour] among all [cards], and among the owned ones. */
        @JvmStatic
        fun computeScores(hour: Int, cards: List<ReadyCard>, holdings: Map<String, Int>, projections: Map<String, CardProjection>, style: CurveStyle): Pair<Map<String, Int>, Map<String, Int>> {
            val ranked = cards.map { it to scoreWithPrediction(it, hour, projections, style) }
                .sortedByDescending { it.second ?: Double.NEGATIVE_INFINITY }.map { it.first.ticker }
            val all = ranked.withIndex().associate { (i, t) -> t to i + 1 }
            val owned = ranked.filter { (holdings[it.uppercase()] ?: 0) > 0 }.withIndex().associate { (i, t) -> t to i + 1 }
            return all to owned
        }
    }
}
