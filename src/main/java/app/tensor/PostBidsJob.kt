package app.tensor

import api.upsertWatcherConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Posts one batch of bids; failures are passed on to the caller.
internal suspend fun WatcherConfigRepository.postBids(track: String, logic: Int, force: Boolean, bids: List<Any>) {
    // Every exception reaches the caller, so it can tell whether the bids were posted.
    withContext(Dispatchers.IO) {
        api.upsertWatcherConfig(bids, track, logic, force)
    }
}
