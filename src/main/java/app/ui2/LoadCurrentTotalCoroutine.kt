/*
 * Runs ScanNowAction for current on the IO dispatcher. On a ScanSuccessResult with a non-negative
 * totalCached it sets the overlays state and saves the count to preferences, and it logs the total
 * even when that total is negative.
 */
package app.ui2

import android.util.Log
import api.ScanNowAction
import api.ScanSuccessResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCurrentTotalCoroutine(
    private val selectionViewModel: SelectionViewModel,
) {
    suspend operator fun invoke() {
        val tab = try {
            withContext(Dispatchers.IO) {
                ScanNowAction(selectionViewModel.gmsApiClient, "current", null).run()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it still propagates; any other exception is logged and
            // returns with no state changed.
            if (e is CancellationException) throw e
            Log.w("TournamentEntriesVM", "loadCurrentTotal: threw: ${e.message}")
            return
        }
        if (tab is ScanSuccessResult) {
            val total = tab.totalCached
            if (total >= 0) {
                selectionViewModel.overlaysRepo.currentEnteringsCountState.value = total
                selectionViewModel.overlaysRepo.prefs.edit()
                    .putInt("last_known_current_enterings_count", total)
                    .apply()
            }
            Log.i("TournamentEntriesVM", "loadCurrentTotal: current totalCached=${tab.totalCached}")
        }
    }
}
