package app.ui2

/** The trio import's state on the selection screen ([ImportDone] once an import has run). */
abstract class ImportUiState : BaseEvent() {
    /** No import in progress. */
    object Idle : ImportUiState()
}

typealias ImportIdle = ImportUiState.Idle

/** The admin scan-now result shown nowhere yet (its base [BaseScan]: [ScanResult], [FailedResult]). */
object EntriesIdle : BaseScan()

/** The selection view model under the name the admin tools use. */
typealias TournamentEntriesViewModel = SelectionViewModel

/** The trio export's state on the selection screen. */
sealed class ExportUiState {
    /** No export in progress. */
    object Idle : ExportUiState()
}

/** The state of entering the selected trios. */
sealed class EntryUiState {
    /** Nothing being entered. */
    object Idle : EntryUiState()
}

/** Which trios an import or a scan takes: those of one page, or all of them. */
enum class EntryScope { PAGE, ALL }
