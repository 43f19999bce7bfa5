/*
 * Runs an admin scan of entries for one window on the IO dispatcher, turns any thrown exception
 * into an error outcome, and publishes the result to the view model's items state. On success it
 * updates the matching entry count in the overlays repository, saves it to preferences and shows
 * the scan statistics. On a 403 or an error it shows a failure message instead. After a delay each
 * banner is reset to the idle value, but only if the state still holds the same kind of result, so
 * a different state set in the meantime is left alone.
 */
package app.ui2

import api.ScanErrorResult
import api.ScanForbidden
import api.ScanSuccessResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal class AdminRefreshJob(
    private val viewModel: SelectionViewModel,
    private val window: String,
) {
    suspend operator fun invoke() {
        val quiescent = app.ui2.EntriesIdle

        val itemsMutable = viewModel.itemsMutable
        val outcome = try {
            val client = viewModel.gmsApiClient
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                client.postAdminEntriesScanNow(window)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still cancels, rather than showing up as a
            // failed refresh.
            if (e is CancellationException) throw e
            android.util.Log.w(
                "TournamentEntriesVM",
                "adminRefreshEntries: postAdminEntriesScanNow threw: ${e.message}",
                e,
            )
            ScanErrorResult(e.message ?: "Refresh failed.")
        }
        when (outcome) {
            is ScanSuccessResult -> {
                val repo = viewModel.overlaysRepo
                // Only the exact string "current" selects the current-window counters; any other
                // window value updates the general entry count.
                val isCurrent = window == "current"
                val newTruth = outcome.totalCached
                android.util.Log.i(
                    "TournamentEntriesVM",
                    "adminRefreshEntries: Success window=$window newRows=${outcome.newRows} totalCached=$newTruth scanned=${outcome.scanned} helius=${outcome.heliusCalls}",
                )
                if (isCurrent) {
                    // A negative total is written neither to live state nor to preferences, though
                    // the scan banner below still shows it.
                    if (newTruth >= 0) {
                        repo.currentEnteringsCountState.value = newTruth
                        repo.prefs.edit().putInt("last_known_current_enterings_count", newTruth).apply()
                    }
                } else if (newTruth >= 0) {
                    repo.enteringsCountState.value = newTruth
                    repo.prefs.edit().putInt("last_known_enterings_count", newTruth).apply()
                }
                itemsMutable.value = app.ui2.ScanResult(
                    outcome.scanned,
                    outcome.newRows,
                    newTruth,
                    outcome.heliusCalls,
                )
                // The statistics stay up for four seconds. The type check afterwards leaves a
                // FailedResult, or another state set meanwhile, in place.
                kotlinx.coroutines.delay(4_000)
                if (itemsMutable.value is app.ui2.ScanResult) itemsMutable.value = quiescent
            }
            is ScanForbidden -> {
                android.util.Log.w("TournamentEntriesVM", "adminRefreshEntries: WlOnly (HTTP 403)")
                itemsMutable.value = FailedResult("Admin only.")
                kotlinx.coroutines.delay(6_000)
                if (itemsMutable.value is app.ui2.FailedResult) itemsMutable.value = quiescent
            }
            is ScanErrorResult -> {
                android.util.Log.w("TournamentEntriesVM", "adminRefreshEntries: Error msg=${outcome.errorMsg}")
                itemsMutable.value = FailedResult(outcome.errorMsg)
                kotlinx.coroutines.delay(6_000)
                if (itemsMutable.value is app.ui2.FailedResult) itemsMutable.value = quiescent
            }
        }
    }
}
