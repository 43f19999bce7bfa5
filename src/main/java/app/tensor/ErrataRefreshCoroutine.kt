package app.tensor

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the errata refresh on the IO dispatcher; on failure the cached
// errata are kept and the error is logged.
class ErrataRefreshCoroutine(private val repository: ErrataRepository) {
    suspend fun refresh() {
        // Any other Throwable from the block is caught and logged; cancellation is rethrown
        // to the caller.
        runCatching {
            withContext(Dispatchers.IO, ErrataRefreshBlock(repository))
        }.onFailure { err ->
            if (err is CancellationException) throw err
            Log.w(
                "ErrataRepository",
                "refresh failed (cached errata retained)",
                err
            )
        }
    }
}
