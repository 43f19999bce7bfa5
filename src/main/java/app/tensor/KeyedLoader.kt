package app.tensor

import api.WatcherConfigRemover
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the keyed request for [key] on the IO dispatcher, ignoring failures. */
class KeyedLoader(
    private val owner: WatcherRepository,
    private val key: String,
) {
    suspend fun run() {
        try {
            // Failures are swallowed, so the caller can't tell whether the request succeeded.
            withContext(Dispatchers.IO) { WatcherConfigRemover(owner.api, key).remove() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Best effort.
        }
    }
}
