/*
 * Handles one value from the scan UI for a SelectionViewModel, either staging a confirmation or
 * starting a tournament scan, depending on opcode. Opcode 0 takes an EntryScope, asks decksFor for
 * that scope's decks using the stored Destination, and keeps them in a Confirmation. Any other
 * opcode takes a window string and reuses the confirmed decks, or falls back to the page's decks.
 * It then either reports an error or sets a Scanning state and launches TournamentScan in
 * viewModelScope.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import app.tensor.Destination
import app.ui2.Confirmation
import app.ui2.EntryScope
import app.ui2.ErrorState7
import app.ui2.Scanning
import app.ui2.SelectionViewModel
import app.ui2.TournamentScan
import kotlinx.coroutines.launch

class ScanStateHandler(
    val viewModel: SelectionViewModel,
    val filter: Destination,
    val opcode: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (opcode) {
            0 -> {
                val scope = o as EntryScope
                val forcedDecks = viewModel.decksFor(scope, filter)
                viewModel.scanState.value =
                    Confirmation(
                        pendingScope = scope,
                        forcedDecks = forcedDecks,
                    )
            }
            else -> {
                val window = o as String
                val state = viewModel.scanState
                val current = state.value
                // A pending confirmation already carries its decks; otherwise use the page's selection.
                val decks = if (current is Confirmation) {
                    current.forcedDecks
                } else {
                    viewModel.decksFor(EntryScope.PAGE, filter)
                }
                // An empty deck list sets ErrorState7, and no scan is launched.
                if (decks.isEmpty()) {
                    state.value = ErrorState7(message = "No decks selected to scan.")
                } else {
                    // Only the exact string "current" gets the current label; any other window
                    // string gets the upcoming label.
                    val label = if (window == "current") "Current tournament" else "Upcoming tournament"
                    state.value =
                        Scanning(
                            label,
                            decks,
                        )
                    // Scanning is set before the launch, so the UI shows the scan state as soon as
                    // the job is queued.
                    viewModel.viewModelScope.launch(
                        block = TournamentScan(
                            decks,
                            viewModel,
                            window,
                            label,
                        ),
                    )
                }
            }
        }
    }
}
