/*
 * Runs an entries scan for a new tournament on the IO dispatcher, using each row's tickers, and
 * publishes the outcome to scanState. A success becomes a ScanResult2 tagged with the current
 * tournament id rather than the scanned one. Errors and missing tournaments become ErrorState7
 * messages, and empty or other results reset the state to ScanIdle.
 */
package app.ui2

import api.EntriesScanCall
import api.ErrorResult
import app.tensor.TournamentEntriesTrio
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SelectionViewModel.scanTournament(rows: List<TournamentEntriesTrio>, newTournamentId: String, currentTournamentId: String) {
    val entries = rows.map { it.tickers }
    val scanResult = try {
        withContext(Dispatchers.IO) { EntriesScanCall(gmsApiClient, entries, newTournamentId).run() }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error; any other
        // exception becomes an ErrorResult with a fallback message.
        if (e is CancellationException) throw e
        ErrorResult(e.message ?: "Scan failed.")
    }

    // The NO_PREVIOUS_TOURNAMENT code gets its own hint, and every other NoTournament code shares
    // a generic message.
    scanState.value = when (scanResult) {
        is api.ScanSuccess -> ScanResult2(
            currentTournamentId,
            scanResult.scannedTournamentName,
            scanResult.entriesByDeckKey,
            scanResult.heliusCalls,
            scanResult.registerTxsScanned,
            scanResult.matchedToSelection,
            scanResult.registryPda,
            scanResult.newRowsThisScan
        )
        is api.NoTournament -> ErrorState7(
            if (scanResult.code == "NO_PREVIOUS_TOURNAMENT") "Not enough tournament history yet - try Upcoming."
            else "No current tournament identified."
        )
        is api.ErrorResult -> ErrorState7(scanResult.errorMsg)
        is api.ScanEmpty -> ScanIdle
        else -> ScanIdle
    }
}
