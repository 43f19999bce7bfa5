package app.tensor

import api.upsertWatcherConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Posts one batch of bids; failures are passed on to the caller.
internal suspend fun WatcherConfigRepository.postBids(track: String, logic: Int, force: Boolean, bids: List<Any>) {
    // Every exception is rethrown, so the caller can tell whether the bids were posted.
    try {
        withContext(Dispatchers.IO) {
            api.upsertWatcherConfig(bids, track, logic, force)
        }
    } catch (e: Exception) {
        throw e
    }
}
