package app.ui2

import android.util.Log
import api.EnteredDeckRow
import app.tensor.Destination
import app.tensor.MirrorResult
import app.tensor.TournamentEntriesTrio
import kotlinx.coroutines.CancellationException
import tournament.TournamentWindow2

/**
 * Admin import of this player's own entered decks: shows them on the
 * entering grid and mirrors the rows that carry a sig into the
 * `entries` table.
 */
internal suspend fun TournamentEntriesViewModel.adminImportMyDecks() {
    val stateMutable = this.stateMutable
    val fetchedRaw = try {
        api.getMyEnteredDecks()
    } catch (t: Exception) {
        if (t is CancellationException) throw t
        Log.w(
            "TournamentEntriesVM",
            "adminImportMyDecks: getMyEnteredDecks threw: ${t.message}",
            t,
        )
        null
    }

    // A failed fetch is treated as an empty result in the "upcoming" window.
    val enteredRows: List<EnteredDeckRow> = fetchedRaw?.decks ?: emptyList()

    val serverWindowKey: String = fetchedRaw?.windowUsed ?: "upcoming"
    // An unknown or differently cased window key never fails the import; it falls back to
    // UPCOMING, as a failed fetch does.
    val fetchedWindow: TournamentWindow2 =
        TournamentWindow2.windows.firstOrNull {
            it.key.equals(serverWindowKey, ignoreCase = true)
        } ?: TournamentWindow2.UPCOMING

    // Convert entered-decks rows to the display model.
    //
    // A row is only usable when all three ticker slots are populated;
    // other rows are dropped and counted as malformed.
    var malformed = 0
    // Only the grid uses this filter. The table write below works from the raw rows, so a row with
    // incomplete tickers but a sig is still sent, with its null tickers.
    val display: List<TournamentEntriesTrio> = enteredRows.mapNotNull { row ->
        val tickers = listOfNotNull(row.tickerA, row.tickerB, row.tickerC)
            .filter(String::isNotBlank)
        if (tickers.size != 3) { malformed++; null }
        else TournamentEntriesTrio(sig = row.sig, tickers = tickers)
    }

    if (malformed > 0) {
        Log.w(
            "TournamentEntriesVM",
            "adminImportMyDecks: $malformed row(s) had incomplete tickers and were dropped",
        )
    }

    // Push straight to the grid & also write to db
    val uniqueCount = display.distinctBy { it.toSearchKey() }.size
    Log.i(
        "TournamentEntriesVM",
        "adminImportMyDecks: fetched ${display.size} entries " +
                "($uniqueCount distinct compositions, raw=${enteredRows.size}, " +
                "malformed=$malformed, window=${fetchedWindow.key})",
    )
    // The grid opens before the write starts, so the display never waits on or depends on the
    // mirror's outcome.
    router.open(Destination.ENTERING_GRID, display)

    // Only rows with a sig are written to the entries table
    val importableEntries: List<Pair<List<String?>, String>> = enteredRows
        .filter { !it.sig.isBlank() }
        .map { row -> Pair(listOf(row.tickerA, row.tickerB, row.tickerC), row.sig) }

    // This counts only rows dropped for a blank sig. Malformed rows are counted separately above.
    val droppedNoSig = enteredRows.size - importableEntries.size

    if (droppedNoSig > 0) {
        Log.w(
            "TournamentEntriesVM",
            "adminImportMyDecks: $droppedNoSig row(s) had no sig and were NOT written",
        )
    }

    // Write to entries table using repo pattern. Include the
    // fetched entries' eligibility window so the write lands in
    // the same window the user just displayed. If the write throws,
    // every entry counts as failed.
    val mirror = try {
        tournamentRepository.submitEntries(importableEntries, fetchedWindow)
    } catch (t: Exception) {
        if (t is CancellationException) throw t
        Log.w(
            "TournamentEntriesVM",
            "adminImportMyDecks: mirror threw: ${t.message}",
            t,
        )
        // If the write throws, every entry counts as sent and failed. For example, 5 importable
        // rows give sent=5, ok=0, failed=5.
        MirrorResult(importableEntries.size, 0, importableEntries.size, t.message)
    }

    Log.i(
        "TournamentEntriesVM",
        "adminImportMyDecks: wrote ${mirror.ok}/${mirror.sent} to entries " +
                "(failed=${mirror.failed}${mirror.firstError?.let { ", firstError=$it" } ?: ""})",
    )

    stateMutable.value = ImportDone(mirror.ok, enteredRows.size)
    // Auto-reset
    kotlinx.coroutines.delay(4_000)
    // The state is reset only if it is still ImportDone, so a state set during the delay is not
    // overwritten.
    if (stateMutable.value is ImportDone) {
        stateMutable.value = ImportIdle
    }
}
