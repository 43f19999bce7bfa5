package app.tensor

import android.util.Log
import api.FetchCardSnapshot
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
        Log.w("CardRepository.fetchAndUpdate", "block4 getCardSnapshot exception", e)
        CardSnapshotResponse()
    }
