/*
 * Replaces the repository's listings with a fresh fetch run on the IO dispatcher. A
 * non-cancellation failure keeps the old value, and loading is reset to false either way.
 */
package app.tensor

import api.CollectionsFetcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadListingsCoroutine(
    private val repo: TensorRepository2,
) {
    suspend fun run() {
        try {
            repo._listings.value = withContext(Dispatchers.IO) {
                CollectionsFetcher(repo.api).fetch()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Soft refresh; on error, leave listings as-is.
        } finally {
            repo._loading.value = false
        }
    }
}
