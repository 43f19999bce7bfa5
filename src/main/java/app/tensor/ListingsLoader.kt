/*
 * Loads the user's listings on the IO dispatcher, stores them, clears the error and warning and
 * then refreshes and publishes derived state. On failure it sets a combined error message instead,
 * and busy is reset to false in every case.
 */
package app.tensor

import android.util.Log
import api.ListingsFetcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Load the user's existing listings into local state; on failure shows
 *  an error message. Clears "busy" when done. */
internal class ListingsLoader(
    private val repo: TensorRepository2,
) {
    suspend fun run() {
        try {
            try {
                val built = withContext(Dispatchers.IO) { ListingsFetcher(repo.api).fetch() }
                repo.storeListings(built)
                // These are cleared only after storeListings returns, so a failed store keeps the
                // earlier messages.
                repo.errorMessage.value = null
                repo.listingsWarning.value = null
                repo.refreshDerived()
                repo.publishChanges()
            } catch (e: Exception) {
                // Cancellation escapes the inner catch, but the outer finally still clears busy.
                if (e is CancellationException) throw e
                Log.w("TensorRepository", "listings load failed: ${e.message}", e)
                val err = repo.errorState("Couldn't load your listings - please try again.", e)
                repo.errorMessage.value = "${err.title} - ${err.body}"
            }
        } finally {
            repo.busy.value = false
        }
    }
}
