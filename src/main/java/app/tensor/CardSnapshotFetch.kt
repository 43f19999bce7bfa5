/*
 * Runs the card snapshot request on the IO dispatcher. Any other exception is logged and replaced
 * by a default-constructed CardSnapshotResponse, so callers always get a value rather than an
 * error.
 */
package app.tensor

import android.util.Log
import api.FetchCardSnapshot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.elmetor.gibmemestrategist.schemes.CardSnapshotResponse

suspend fun fetchCardSnapshot(
    repository: CardRepository,
    timestamp: Long?,
    forceRefresh: Boolean
): CardSnapshotResponse =
    try {
        withContext(Dispatchers.IO) {
            FetchCardSnapshot(
                gmsApiClient = repository.gmsApiClient,
                timestamp = timestamp,
                forceRefresh = forceRefresh,
            )
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine still stops.
        if (e is CancellationException) throw e
        Log.w("CardRepository.fetchAndUpdate", "block4 getCardSnapshot exception", e)
        CardSnapshotResponse()
    }
