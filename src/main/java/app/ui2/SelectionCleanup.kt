package app.ui2

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

suspend fun TensorSniperViewModel.cleanupSelection() {
    tensorRepository.setRunning(true)
    tensorRepository.start()
    // wait until the scan is no longer in flight before reading the bids to clean
    tensorRepository.stateFlow.first { !it.inFlight }
    val bids = clearStatus.value
    if (bids.isEmpty()) return
    // forget the refresh cooldowns so every bid is refreshed again
    for (b in bids) {
        lastCollectionRefreshes.remove(b.bidStatePda)
        lastTraitRefreshes.remove(b.bidStatePda)
    }
    // coroutineScope returns only after every cleanBid finishes; if one fails, the others are
    // cancelled and the failure rethrows here.
    coroutineScope {
        bids.map { bid -> async { cleanBid(bid) } }.awaitAll()
    }
}
