/*
 * Starts a listings refresh on the IO dispatcher and polls its status once a second until it stops
 * running. It then records the final status and a user-facing message on the repository, and
 * reapplies, persists and broadcasts the current trade. Any exception other than cancellation
 * becomes a failure message. The refreshing flag is cleared on every exit path.
 */
package app.tensor

import android.util.Log
import api.refreshTensor
import api.TensorRefreshStatusCall
import app.market.RefreshStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class RefreshLoop(private val repository: TensorRepository2) {

    suspend fun run() {
        try {
            val started = withContext(Dispatchers.IO) {
                repository.apiClient.refreshTensor()
            }
            var status: RefreshStatus = started
            // If the start call already reports not running, no poll is made; a null status from
            // the status call throws through !! and lands in the catch.
            while (status.isRunning) {
                delay(1000L)
                status = withContext(Dispatchers.IO) {
                    TensorRefreshStatusCall(repository.apiClient).execute()!!
                }
            }
            // A run that did not fail may still carry an error; it is
            // reported as a shortfall rather than a failure.
            repository.refreshStatus.value = status
            if (status.state == "failed") {
                val detail = status.error?.let { ": $it" } ?: ""
                repository.statusMessage.value =
                    "Refresh failed - the listings were not updated$detail."
            } else {
                val note = status.error
                repository.statusMessage.value =
                    note?.let { "Refresh finished with a shortfall: $it" }
            }
            repository.applyTrade(repository.currentTrade.value)
            repository.persistState()
            repository.notifyListeners()
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled refresh stops instead of being reported
            // as a failure.
            if (e is CancellationException) throw e
            Log.w("TensorRepository", "live refresh failed: ${e.message}", e)
            val f = repository.failure("Couldn't refresh listings - please try again.", e)
            repository.statusMessage.value = "${f.title} - ${f.body}"
        } finally {
            repository.refreshing.value = false
        }
    }
}
