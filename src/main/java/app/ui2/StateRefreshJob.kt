/*
 * Refreshes tournament state for the selected tab. It raises the refreshing flag, fetches on the
 * IO dispatcher using the tab's label, and on success publishes the state, announcement and round
 * marks into the view model. It then files the tournament name under the tab, recomputes the page
 * count, reselects a page, and can switch a finished current tournament to the leaderboard.
 * Failures are only logged, and the refreshing flag is cleared once the outcome has been handled.
 */
package app.ui2

import android.util.Log
import api.ErrorResult7
import api.SuccessResult
import app.history.util.FloatMath
import app.gmst.model.RunStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StateRefreshJob(
    private val viewModel: PairingsViewModel,
    private val forced: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.refreshingState.value = true
        val tabBeforeFetch = viewModel.tabState.value
        val stateResult = try {
            val client = viewModel.gmsApiClient
            val tabAtStart = viewModel.tabState.value.label
            withContext(Dispatchers.IO) { client.fetchTournamentState(tabAtStart) }
        } catch (e: Exception) {
            // Cancellation is rethrown. Other exceptions are logged here and then also pass
            // through the error branch below.
            if (e is CancellationException) throw e
            Log.e("Gmst", "state fetch threw", e)
            ErrorResult7("")
        }
        when (stateResult) {
            is SuccessResult -> {
                val state = stateResult.state
                viewModel.tournamentState.value = state
                val announced = stateResult.announced
                viewModel.announcementState.value = announced
                viewModel.roundMarksState.value = stateResult.roundMarks
                // The name is filed under the tab that was current when the fetch started.
                val tabAtFetch = tabBeforeFetch
                // The tournament's own name is preferred, and the announcement's name is used only
                // when there is none.
                val canonicalName = state?.tournament?.name ?: announced?.name
                if (canonicalName != null) {
                    val map = viewModel.labelsByTab
                    // Adding the pair replaces any earlier name for that tab, and assigning a new
                    // map gives the state a new value.
                    map.value += tabAtFetch to canonicalName
                }
                val tickCount = PairingsViewModel.resolveCount(viewModel.tournamentState.value?.tournament, viewModel.pairingsModeState.value)
                // A forced refresh jumps to the count from resolveCount. Otherwise the current
                // page goes through FloatMath.clampInt with bounds 1 and that count.
                viewModel.pageState.value = if (forced) tickCount else FloatMath.clampInt(viewModel.pageState.value, 1, tickCount)
                viewModel.selectPage(viewModel.pageState.value)
                if (!viewModel.isLoading && !viewModel.isRefreshing && viewModel.tabState.value == CurrentOrUpcoming.CURRENT &&
                    state?.tournament?.phase == RunStatus.FINISHED
                ) {
                    // Setting isLoading makes later refreshes skip this block while it stays set,
                    // so the switch to the leaderboard is not repeated on every refresh.
                    viewModel.isLoading = true
                    viewModel.pairingsModeState.value = PairingsTab.LEADERBOARD
                }
            }
            is ErrorResult7 -> Log.w("Gmst", "state unavailable: ${stateResult.errorMsg}")
        }
        viewModel.refreshingState.value = false
    }
}
