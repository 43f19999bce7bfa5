/*
 * Fetches competing listing ids for one key on the IO dispatcher and stores them in the
 * repository, logging any other failure.
 */
package app.tensor

import android.util.Log
import api.fetchCompetingListings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class CompetingListingsLoader(
    private val repo: TensorRepository2,
    private val key: String,
) {
    suspend fun run() {
        try {
            val competingIds = withContext(Dispatchers.IO) {
                fetchCompetingListings(repo.api, key)
            }
            repo.storeCompetingListings(competingIds)
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops.
            if (e is CancellationException) throw e
            // Best-effort.
            Log.w("TensorRepository",
                "loadCompetingListings($key) failed: ${e.message}", e)
        } finally {
            // Runs in finally, so the key is added to _competing even after a failure or
            // cancellation.
            repo._competing.update { it + key }
        }
    }
}
