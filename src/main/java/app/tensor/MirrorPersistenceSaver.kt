/*
 * Serves the repository's save-request channel until it closes, writing all four mirror values to
 * the store and batching bursts of requests into one write.
 */
package app.tensor

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class MirrorPersistenceSaver(private val repository: TensorRepository2) {
    suspend fun save() {
        for (request in repository.saveRequests) {
            // For example, requests at 0, 200 and 700 ms yield one write after about 1 s, with the
            // values read at that moment.
            delay(1000L)
            // Coalesce requests that queued up during the delay into this one write
            while (repository.saveRequests.tryReceive().isSuccess) {
            }

            try {
                repository.store.saveMirrorCursor(repository.lastUpdateMs)
                repository.store.saveMirrorFloorsJson(repository.gson.toJson(repository.mirrorResults.value))
                repository.store.saveMirrorListingsJson(repository.gson.toJson(repository.mirrorCards.value))
                repository.store.saveMirrorFloorChangedAtJson(repository.gson.toJson(repository.mirrorLongs.value))
            } catch (e: Exception) {
                // Failures are logged and the loop keeps serving later requests.
                if (e is CancellationException) throw e
                Log.w("TensorRepository", "mirror persistence save failed: ${e.message}", e)
            }
        }
    }
}
