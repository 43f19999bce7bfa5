package app.tensor

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the errata refresh on the IO dispatcher; on failure the cached
// errata are kept and the error is logged.
class ErrataRefreshCoroutine(private val repository: ErrataRepository) {
    suspend fun refresh() {
        // Any Throwable from the block, including cancellation, is caught and logged, so refresh
        // never throws.
        runCatching {
            withContext(Dispatchers.IO, ErrataRefreshBlock(repository))
        }.onFailure { err ->
            Log.w(
                "ErrataRepository",
                "refresh failed (cached errata retained)",
                err
            )
        }
    }
}
