package api

/**
 * Outcome of the tournament-entries scan (see [EntriesScanCall]): [ScanSuccess], [NoTournament],
 * [ErrorResult] or, on 403, [ScanEmpty]. Open rather than sealed because [ScanSuccess] is a Java class.
 */
abstract class EntryScanResult {
    internal companion object {
        fun ErrorResult(errorMsg: String) = api.ErrorResult(errorMsg)

        fun NoTournament(code: String) = api.NoTournament(code)

        val SessionExpired get() = ScanEmpty

        fun ScanSuccess(
            entriesByTicker: Map<String, List<TournamentEntryHit>>, scannedTournamentName: String, scannedWindowFromMs: Long,
            scannedWindowToMs: Long, heliusCalls: Int, scanned: Int, matched: Int, registryPda: String, newRows: Int,
        ) = api.ScanSuccess(LinkedHashMap(entriesByTicker), scannedTournamentName, scannedWindowFromMs, scannedWindowToMs, heliusCalls, scanned, matched, registryPda, newRows)
    }
}

/** The scan was refused with 403: the session has expired, nothing was scanned. */
object ScanEmpty : EntryScanResult()

typealias EntriesScanResult = EntryScanResult
typealias ApiStatus = EntryScanResult
