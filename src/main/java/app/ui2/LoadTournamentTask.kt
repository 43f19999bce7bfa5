package app.ui2

import app.schemes.tournament.TournamentWindowKind
import kotlinx.coroutines.CancellationException

/**
 * Advances the tournament of the given entity in the repository; failures are ignored.
 */
class LoadTournamentTask(
    private val viewModel: GmsStrategyViewModel,
    private val entityId: Long,
    private val status: TournamentWindowKind
) {
    suspend fun run() {
        // Any Exception from the repository ends the call silently; an Error still propagates.
        try {
            viewModel.tournamentRepository.advanceAndReload(entityId, status)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }
}
