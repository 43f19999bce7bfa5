/*
 * Holds the pairings screen state: the selected tab (current or upcoming), page, tournament and
 * pairings mode. From these and from the pairings repository it derives the round list, the
 * highest round, the summary shown and whether another page exists. On construction it selects the
 * stored default tournament, marks the view busy and runs the first tab refresh, whose fetch
 * FetchAccountSuspend performs. refreshTab and selectPage write the tab and page flows and then
 * start a fetch. The derived flows are built with stateIn in viewModelScope and most of them start
 * eagerly; maxRound stops collecting its sources five seconds after its last subscriber leaves.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.gmst.model.GmstAnnouncement
import app.gmst.model.RoundMark
import app.gmst.model.State
import app.gmst.model.Tournament
import app.tensor.AccountRepository
import app.tensor.CardRepository
import app.tensor.PairingsRepo
import app.tensor.SchemeController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class PairingsViewModel(
    internal val gmsApiClient: ApiClient,
    private val appPreferences: EncryptedStateStore,
    internal val pairingsRepository: PairingsRepo,
    cardRepository: CardRepository,
    forecastModeRepository: SchemeController,
    tierRepository: AccountRepository,
) : ViewModel() {

    /**
     * True only while refreshTab's coroutine switches the tab and runs its fetch.
     */
    internal var isRefreshing = false

    /**
     * True only around the page emission in selectPage.
     */
    private var isLoadingMore = false

    @JvmField internal var initialized = false

    /**
     * Decides whether maxBattlesRound (PAIRINGS) or maxViewableRound (any other mode) drives
     * maxRound.
     */
    internal val pairingsModeState = MutableStateFlow(PairingsTab.PAIRINGS)
    val pairingsModeStateFlow = pairingsModeState.asStateFlow()

    private val selectedPairingState = MutableStateFlow<Tournament?>(null)

    /** The SOL price in USD from the SKR rate (RateFetcher); the tournament's prize rows show USD once it is known. */
    internal val usdValue = MutableStateFlow<Double?>(null)
    internal val preferences: EncryptedStateStore get() = appPreferences
    val selectedPairingStateFlow = selectedPairingState.asStateFlow()

    /**
     * Waits for the first stored default tournament and selects it; until then no tournament is
     * selected, so summary stays empty.
     */
    init {
        viewModelScope.launch {
            selectedPairingState.value = appPreferences.defaultTournament.first()
        }
    }

    // Current or upcoming tab selection
    internal val tabState = MutableStateFlow(CurrentOrUpcoming.CURRENT)
    val tabStateFlow = tabState.asStateFlow()

    // Page to load
    internal val pageState = MutableStateFlow(1)
    val pageStateFlow = pageState.asStateFlow()

    /** The round picked in the round list, never past the last viewable round (DispatchingFunctionAdapter cases 28 and 29). */
    internal val selectedPage = MutableStateFlow(0)

    private val loadedState = MutableStateFlow(true)
    val loadedStateFlow = loadedState.asStateFlow()

    private val resolvingState = MutableStateFlow(true)
    val resolvingStateFlow = resolvingState.asStateFlow()

    /**
     * This is the same flow object as selectedPairingState, so both names always read and write
     * one value.
     */
    private val selectedTournamentState = selectedPairingState
    val selectedTournamentStateFlow = selectedTournamentState.asStateFlow()

    private val selectedIndexState = MutableStateFlow<Int?>(null)
    val selectedIndexStateFlow = selectedIndexState.asStateFlow()

    private val listState = MutableStateFlow<List<Identifiable>>(emptyList())
    val listStateFlow = listState.asStateFlow()

    // Highest round for the selected tournament in the current pairings mode
    val maxRound: StateFlow<Int> = combine(selectedTournamentState, pairingsModeState) { tournament, pairingsMode ->
        resolveCount(tournament, pairingsMode)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * CURRENT lists round numbers from the page down to 1, led by 0 when pairings exist. Page 3
     * with pairings gives [0, 3, 2, 1], and page 1 without pairings gives [1]. UPCOMING lists the
     * pairings themselves.
     */
    val resolvedCount: StateFlow<List<Any>> = combine(
        pairingsRepository.pairingsStateFlow,
        tabState,
        pageState,
    ) { pairings, mode, page ->
        buildList<Any> {
            when (mode) {
                CurrentOrUpcoming.CURRENT -> {
                    if (pairings.isNotEmpty()) {
                        add(0)
                    }
                    for (round in page downTo 1) {
                        add(round)
                    }
                }

                CurrentOrUpcoming.UPCOMING -> {
                    addAll(pairings)
                }
            }
        }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Starts at 0 and afterwards only takes repository counts raised to at least 1, so summary's
     * zero check can hold only before the first count arrives.
     */
    private val countState = MutableStateFlow(0)
    val countStateFlow = countState.asStateFlow()

    /**
     * A missing account gives tier 0.
     */
    val tier = tierRepository.account
        .map { it?.planTier ?: 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        viewModelScope.launch {
            pairingsRepository.countStateFlow.collectLatest {
                countState.emit(it.coerceAtLeast(1))
            }
        }
    }

    /**
     * Shows the resolved list only once a tournament is selected and a count has arrived. The
     * page, card and scheme inputs only trigger recomputation, and the tier value is ignored.
     */
    val summary: StateFlow<List<Any>> = combine(
        combine(resolvedCount, countState, tier) { items, count, tierValue -> Triple(items, count, tierValue) },
        selectedTournamentState,
        pageState,
        cardRepository.cards,
        forecastModeRepository.scheme,
    ) { (items, count, _), tournament, _, _, _ ->
        if (tournament == null || count == 0) emptyList() else items
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Only the current tab pages: 5 pairings at page 3 give true, while at page 5 they give false;
     * the upcoming tab always gives false.
     */
    val hasNextPage: StateFlow<Boolean> = combine(
        pairingsRepository.pairingsStateFlow,
        tabState,
        pageState,
    ) { pairings, mode, page ->
        mode == CurrentOrUpcoming.CURRENT && pairings.size > page
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // The tab's tournament as the state refresh (StateRefreshJob) last fetched it, with its announcement and round marks
    internal val refreshingState = MutableStateFlow(false)
    val refreshingStateFlow = refreshingState.asStateFlow()
    internal val tournamentState = MutableStateFlow<State?>(null)
    val tournamentStateFlow = tournamentState.asStateFlow()
    internal val announcementState = MutableStateFlow<GmstAnnouncement?>(null)
    val announcementStateFlow = announcementState.asStateFlow()
    internal val roundMarksState = MutableStateFlow<List<RoundMark>>(emptyList())

    // Each tab's tournament name, once a refresh has resolved it
    internal val labelsByTab = MutableStateFlow<Map<CurrentOrUpcoming, String>>(emptyMap())

    // Set once a finished tournament has switched the view to its leaderboard
    internal var isLoading = false

    private val roundDetailsState = MutableStateFlow<Map<Int, Any>>(emptyMap())
    val roundDetailsStateFlow = roundDetailsState.asStateFlow()

    private val detailsVisibleState = MutableStateFlow(false)
    val detailsVisibleStateFlow = detailsVisibleState.asStateFlow()

    // Initial load
    init {
        // Because tabState starts at CURRENT, this first refreshTab switches the view to UPCOMING
        // and fetches page 1.
        setBusy(true)
        refreshTab()
        initialized = true
        // Each arrival of pairings ends the busy state (UpdateOnceJob); the first, already there, only clears initialized.
        viewModelScope.launch { pairingsRepository.pairingsStateFlow.collectLatest(UpdateOnceJob(this@PairingsViewModel, null) as suspend (Any?) -> Unit) }
    }

    fun setBusy(value: Boolean) {
        viewModelScope.launch {
            resolvingState.emit(value)
        }
    }

    // Switches between the current and the upcoming tab
    fun refreshTab() {
        val newTab = if (tabState.value == CurrentOrUpcoming.CURRENT) CurrentOrUpcoming.UPCOMING else CurrentOrUpcoming.CURRENT

        // The tab and page are emitted before the fetch, so it runs against the new tab at page 1;
        // keeping the whole sequence in one coroutine preserves that order.
        viewModelScope.launch {
            isRefreshing = true
            tabState.emit(newTab)
            pageState.emit(1)
            FetchAccountSuspend(this@PairingsViewModel, 1)(this)
            isRefreshing = false
        }
    }

    // Paging only applies outside the upcoming tab
    fun selectPage(page: Int) {
        if (tabState.value == CurrentOrUpcoming.UPCOMING) {
            return
        }

        // The page emission and the fetch below run as separate coroutines. The fetch receives the
        // page as an argument, so it does not depend on pageState having changed first.
        viewModelScope.launch {
            isLoadingMore = true
            pageState.emit(page)
            isLoadingMore = false
        }
        viewModelScope.launch(block = FetchAccountSuspend(this, page))
    }

    companion object {
        /**
         * Picks maxBattlesRound in PAIRINGS mode and maxViewableRound otherwise, falls back to the
         * tournament's round and then to 1, and never returns less than 1. PAIRINGS with a null
         * maxBattlesRound and round 4 gives 4, no tournament gives 1, and a value of 0 gives 1.
         */
        fun resolveCount(tournament: Tournament?, pairingsMode: PairingsTab): Int {
            return (when (pairingsMode) {
                PairingsTab.PAIRINGS -> tournament?.maxBattlesRound
                else -> tournament?.maxViewableRound
            } ?: tournament?.round ?: 1).coerceAtLeast(1)
        }
    }
}
