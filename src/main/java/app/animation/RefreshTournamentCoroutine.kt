/*
 * Turns tournament background work on or off by whether a tournament key is present. With a key,
 * it clears the survival cache, refreshes the tournament repository and makes sure a bids
 * collector runs. Without one, it cancels and clears the board and bids jobs.
 */
package app.animation

import android.util.Log
import app.tensor.BalanceStateCollector
import app.ui2.TensorSniperViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshTournamentCoroutine(
    private val tournamentKey: String?,
    private val viewModel: TensorSniperViewModel2,
) {

    fun CoroutineScope.invoke() {
        if (tournamentKey != null) {
            // A failing invalidateCache is only logged, so refreshAll and the bids check still
            // run.
            try {
                val survivalRepository = viewModel.survivalRepository
                survivalRepository.invalidateCache()
            } catch (exception: Exception) {
                Log.w("MainViewModel.refreshTournament", "survivalRepository.invalidateCache failed", exception)
            }
            viewModel.tournamentRepository.refreshAll()
            val tournamentRepository = viewModel.tournamentRepository
            val bidsJob = (tournamentRepository.bidsJob)
            // A new collector starts only when none exists or the old one is no longer active, so
            // repeated calls keep an active job instead of adding one.
            if (bidsJob == null || !bidsJob.isActive) {
                tournamentRepository.bidsJob =
                    tournamentRepository.scope.launch(block = BalanceStateCollector(tournamentRepository, null))
            }
        } else {
            val tournamentRepository = viewModel.tournamentRepository
            val boardJob = (tournamentRepository.boardJob)
            boardJob?.cancel()
            tournamentRepository.boardJob = null
            val bidsJob = (tournamentRepository.bidsJob)
            bidsJob?.cancel()
            tournamentRepository.bidsJob = null
        }
    }
}
