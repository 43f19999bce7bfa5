package app.ui2

import api.EntriesScanCall
import api.ErrorResult
import app.tensor.TournamentEntriesTrio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SelectionViewModel.scanTournament(rows: List<TournamentEntriesTrio>, newTournamentId: String, currentTournamentId: String) {
    val entries = rows.map { it.tickers }
    val scanResult = try {
        withContext(Dispatchers.IO) { EntriesScanCall(gmsApiClient, entries, newTournamentId) }
    } catch (e: Exception) {
        // Exceptions become ErrorResult, so the when below treats them like API errors.
        ErrorResult(e.message ?: "Scan failed.")
    }

    stateMutable.value = when (scanResult) {
        is api.ScanSuccess -> ScanResult2(
            tournamentId = currentTournamentId,
            tournamentName = scanResult.scannedTournamentName,
            entriesByDeckKey = scanResult.entriesByDeckKey,
            heliusCallsMade = scanResult.heliusCalls,
            registerTxsScanned = scanResult.registerTxsScanned,
            walletsMatched = scanResult.matchedToSelection,
            scannedTournamentId = scanResult.registryPda,
            newRowsThisScan = scanResult.newRowsThisScan
        )
        is api.NoTournament -> ErrorState7(
            if (scanResult.code == "NO_PREVIOUS_TOURNAMENT") "Not enough tournament history yet - try Upcoming."
            else "No current tournament identified."
        )
        is api.ErrorResult -> ErrorState7(scanResult.errorMsg)
        is api.ScanEmpty -> ScanIdle
    }
}
