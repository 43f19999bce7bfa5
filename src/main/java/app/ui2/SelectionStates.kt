package app.ui2

/** The trio import's state on the selection screen. */
sealed class ImportUiState {
    /** No import in progress. */
    object Idle : ImportUiState()
}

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
