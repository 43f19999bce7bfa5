package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.tensor.Destination
import app.tensor.OverlayPreferences
import app.tensor.TensorRepository
import app.tensor.TournamentEntriesTrio
import app.tensor.TrioStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SelectionViewModel(
    val gmsApiClient: ApiClient,
    private val selectionRepo: TrioStore,
    val overlaysRepo: OverlayPreferences,
    val tournamentRepository: TensorRepository,
) : ViewModel() {
    private val importTrios = MutableStateFlow<ImportUiState>(ImportUiState.Idle)
    val importState = importTrios.asStateFlow()

    private val exportUiState = MutableStateFlow<ExportUiState>(ExportUiState.Idle)
    val exportState = exportUiState.asStateFlow()

    val overlaysVisible = overlaysRepo.overlaysVisible
    val enableSelection = overlaysRepo.enteringsCount
    val isBattle = overlaysRepo.currentEnteringsCount

    private val entryUiState = MutableStateFlow<EntryUiState>(EntryUiState.Idle)
    val entryState = entryUiState.asStateFlow()

    /** The import state under the name the admin import sets it by. */
    internal val stateMutable: MutableStateFlow<ImportUiState> get() = importTrios
    internal val api: ApiClient get() = gmsApiClient
    internal val router: TrioStore get() = selectionRepo

    /** The admin scan-now outcome ([ScanResult], [FailedResult]); back to [EntriesIdle] after a few seconds. */
    val itemsMutable = MutableStateFlow<BaseScan>(EntriesIdle)

    /** The entered-decks scan: asked for, running, its result or its error. */
    val scanState = MutableStateFlow<ScanState>(ScanIdle)

    /** The decks a scan of [scope] takes from page [page]. */
    fun decksFor(scope: EntryScope, page: Destination?): List<TournamentEntriesTrio> = filterItems(scope, page)
    fun itemsFor(scope: EntryScope, page: Destination?): List<TournamentEntriesTrio> = filterItems(scope, page)
    internal val screenState: MutableStateFlow<ScanState> get() = scanState

    fun dismissScan() {
        scanState.value = ScanIdle
    }

    /** Admin: puts this player's entered decks on the entering grid and mirrors them into the entries. */
    fun importMyDecks() {
        viewModelScope.launch { adminImportMyDecks() }
    }

    /** Admin: scans [window]'s entry registry now and keeps its entering count. */
    fun adminRefreshEntries(window: String) {
        viewModelScope.launch { AdminRefreshJob(this@SelectionViewModel, window)() }
    }

    /** Reads the current window's entering count into the overlay preferences. */
    fun loadCurrentTotal() {
        viewModelScope.launch { LoadCurrentTotalCoroutine(this@SelectionViewModel)() }
    }

    /**
     * Only the import state is reset; export and entry state keep their values.
     */
    fun resetState() {
        importTrios.value = ImportUiState.Idle
    }

    /**
     * Trios for the given import action. DECKS pulls decks + entering grid,
     * deduped.
     */
    fun filterItems(
        scope: EntryScope,
        overridePage: Destination?,
    ): List<TournamentEntriesTrio> = when (scope) {
        // Passing null collects trios from every destination.
        EntryScope.ALL -> selectionRepo.collectTrios(null)
        // A null page gives an empty list.
        EntryScope.PAGE -> overridePage?.let { page ->
            if (page == Destination.DECKS) {
                val combined = selectionRepo.collectTrios(Destination.DECKS) +
                    selectionRepo.collectTrios(Destination.ENTERING_GRID)
                // The key ignores ticker order, e.g. ["Y","X"] and ["X","Y"] both give "X|Y".
                // distinctBy keeps the first occurrence, so DECKS entries win over ENTERING_GRID
                // ones.
                combined.distinctBy { it.tickers.sorted().joinToString("|", transform = String::uppercase) }
            } else {
                selectionRepo.collectTrios(page)
            }
        }.orEmpty()
    }
}
