package app.ui2

import androidx.lifecycle.ViewModel
import api.ApiClient
import app.tensor.Destination
import app.tensor.OverlayPreferences
import app.tensor.TensorRepository
import app.tensor.TournamentEntriesTrio
import app.tensor.TrioStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectionViewModel(
    private val gmsApiClient: ApiClient,
    private val selectionRepo: TrioStore,
    private val overlaysRepo: OverlayPreferences,
    private val tournamentRepository: TensorRepository,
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
