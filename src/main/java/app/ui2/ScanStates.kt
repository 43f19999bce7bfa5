package app.ui2

import app.tensor.TournamentEntriesTrio
import kotlinx.coroutines.CoroutineScope

/** The entered-decks scan's state: [ScanIdle], [Confirmation], [Scanning], [ScanResult2] or [ErrorState7]. */
abstract class ScanState

/** No scan asked for. */
object ScanIdle : ScanState()

/** A scan asked for, waiting for its window: [forcedDecks] are the decks of [pendingScope]. */
data class Confirmation(val pendingScope: EntryScope, val forcedDecks: List<TournamentEntriesTrio>) : ScanState()

/** The base of a finished scan ([ScanResult2]). */
abstract class ScanOutcome : ScanState()

/** The scan of [decks] in [window] that ScanStateHandler launches; its result is labelled [label]. */
class TournamentScan(
    private val decks: List<TournamentEntriesTrio>,
    private val viewModel: SelectionViewModel,
    private val window: String,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.scanTournament(decks, window, label)
}
