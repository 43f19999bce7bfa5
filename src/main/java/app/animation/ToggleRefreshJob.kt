/*
 * Starts or stops the tensor repository's TradeSyncLoop: a non-null tournamentId launches it in
 * repo.scope unless refreshJob is still active, and null cancels the job.
 */
package app.animation

import app.tensor.TradeSyncLoop
import app.ui2.TensorSniperViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleRefreshJob(
    private val tournamentId: String?,
    private val mainViewModel: TensorSniperViewModel2,
) {

    fun CoroutineScope.invoke() {
        if (tournamentId != null) {
            val repo = mainViewModel.tensorRepository
            val job = (repo.refreshJob)
            if (job == null || !job.isActive) {
                repo.refreshJob = repo.scope.launch { TradeSyncLoop(repo).run(this) }
            }
        } else {
            val repo = mainViewModel.tensorRepository
            val refreshJob = (repo.refreshJob)
            refreshJob?.cancel()
            // Setting null lets the next non-null call launch a fresh loop.
            repo.refreshJob = null
        }
    }
}
