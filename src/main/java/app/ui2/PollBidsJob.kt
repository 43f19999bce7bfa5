package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Waits for the first bid list, then walks the bids and starts a scope
 * refresh for every collection bid, and every trait bid with tickers, whose
 * last refresh is at least [TensorSniperViewModel.scopeTtlMillis] old.
 * Pauses 150 ms after each bid.
 */
class PollBidsJob(
    private val viewModel: TensorSniperViewModel,
) {

    suspend operator fun invoke() {
        viewModel.pollController.setActive(false)

        // Suspends until a non-empty list arrives; lists emitted later are not seen by this pass.
        val bids = viewModel.bids.first { it.isNotEmpty() }
        yield()
        for (bid in bids) {
            if (bid.status == "collection") {
                val scopeId = bid.bidId
                val now = System.currentTimeMillis()
                // A scope never refreshed counts as refreshed at time 0, so it is due at once.
                val last = viewModel.lastCollectionRefreshes[scopeId] ?: 0L
                if (now - last >= viewModel.scopeTtlMillis) {
                    // Each refresh runs in its own coroutine, so a slow one does not hold up the
                    // walk.
                    viewModel.viewModelScope.launch {
                        TraitCollectionJob(viewModel, scopeId, bid)()
                    }
                }
            } else if (bid.status == "trait" && bid.tickers.isNotEmpty()) {
                val scopeId = bid.bidId
                val now = System.currentTimeMillis()
                val last = viewModel.lastTraitRefreshes[scopeId] ?: 0L
                if (now - last >= viewModel.scopeTtlMillis) {
                    viewModel.viewModelScope.launch {
                        TraitScopeRefresh(viewModel, scopeId, bid)()
                    }
                }
            }
            // The pause follows every bid, refreshed or skipped; 20 bids take at least 3 seconds.
            delay(150L)
        }
    }
}
