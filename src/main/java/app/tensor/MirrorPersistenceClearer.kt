/*
 * Wipes the repository's persisted mirror data through its encrypted store. Failures are only
 * logged, while coroutine cancellation is rethrown so callers still stop.
 */
package app.tensor

import android.util.Log
import kotlinx.coroutines.CancellationException
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class MirrorPersistenceClearer(private val repository: TensorRepository2) {
    suspend fun clear() {
        try {
            val store: EncryptedStateStore = repository.store
            store.clearMirror()
        } catch (cause: Exception) {
            if (cause is CancellationException) throw cause
            Log.w("TensorRepository", "mirror persistence clear failed: ${cause.message}", cause)
        }
    }
}
