/*
 * Runs the background poll loop that keeps trade and market state in step with a mirror API. Each
 * pass waits until the sync gate is on and fetches changes since the stored cursor. It records
 * user events and applies floors, listings and last-trade flows. Then it sleeps for an interval or
 * until a manual sync request arrives. Events are processed before the poll is applied, so if
 * processing throws, the cursor is not advanced and the same events come back on the next poll.
 */
package app.tensor

import app.alerts.FillAlerts
import app.market.MirrorPollResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class TradeSyncLoop(private val repo: TensorRepository2) {

    /**
     * Loops until the scope is cancelled; backoffCount counts consecutive failed passes.
     */
    suspend fun run(scope: CoroutineScope) {
        var backoffCount = 0
        while (scope.isActive) {
            // Suspends until syncing turns true.
            if (!repo.syncGate.syncing.value) {
                repo.syncGate.syncing.first { it }
            }
            // Any non-cancellation exception becomes null and counts as a failure; cancellation is
            // rethrown so the loop ends.
            val poll = try {
                withContext(Dispatchers.IO) {
                    repo.api.pollMirror(
                        tickers  = repo.tickers.value,
                        since    = repo.since
                    )
                }
            } catch (e: Exception) { if (e is CancellationException) throw e; null }

            if (poll == null) {
                backoffCount++
            } else {
                try {
                    if (poll.walletPresent && poll.userEvents.isNotEmpty()) {
                        processEvents(poll)
                    }
                    applyPoll(poll)
                    backoffCount = 0
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    backoffCount++
                }
            }

            val interval = repo.settings.config.value.pollIntervalMs
            val base = interval ?: 300_000L
            // For example, a success with no configured interval waits 300000 ms, three failures
            // in a row wait 1000 ms, and five or more wait 30000 ms.
            val delay = when {
                backoffCount == 0 -> base
                backoffCount < 5 -> 1_000L
                else -> 30_000L
            }
            // Returns early when a manual sync request is received; on timeout it yields null and
            // the loop continues.
            withTimeoutOrNull(delay) { repo.manualSync.receive() }
        }
    }

    private suspend fun processEvents(poll: MirrorPollResponse) {
        // Events already kept from a poll that failed and is retried are not added again.
        repo.userEvents.update { it + poll.userEvents.filterNot(it::contains) }
        var hinted = false
        for (event in poll.userEvents) {
            if (event.kind != "bid_filled") continue
            val mint = event.mint
            if (mint == null || mint.isBlank()) continue
            hinted = true
            // A fill that carries an id is handled only once
            val eventId = event.sig
            // Events without a sig are recorded every time they appear.
            if (eventId == null || repo.cardRepo.inFlightTickers.add(eventId)) {
                try {
                    event.ticker?.let { repo.cardRepo.adjustHolding(it, 1) }
                } catch (e: Exception) {
                    // If recording fails, the id is released and the whole poll is retried.
                    if (eventId != null) repo.cardRepo.inFlightTickers.remove(eventId)
                    throw e
                }
            }
            // The alert is posted for every bid_filled event with a mint, even one already
            // handled, and its failures are ignored so they never fail the poll.
            try {
                FillAlerts.post(mint)
            } catch (_: Exception) {
            }
        }
        val hasCollectionEvent = poll.userEvents.any {
            it.kind == "bid_filled" || it.kind == "bought" || it.kind == "sold" ||
                it.kind == "listed" || it.kind == "unlisted" ||
                it.kind == "transfer_in" || it.kind == "transfer_out"
        }
        // The reconcilers are launched in repo.scope and not awaited, so their failures do not
        // affect this pass.
        if (hasCollectionEvent) repo.scope.launch { repo.syncReconciler.reconcileOwned() }
        if (hinted) repo.scope.launch { repo.syncReconciler.reconcilePostBids() }
        val sales = poll.userEvents.filter { it.kind == "sold" }
        // A sale without a sig gets a built id such as "sold:<mint>:<ts>". The rescan is launched
        // only if at least one id was newly added.
        val gatedIds = sales.map { sale -> sale.sig ?: ("sold:" + sale.mint + ":" + sale.ts) }
        if (gatedIds.isNotEmpty()) {
            var added = false
            for (gatedId in gatedIds) {
                if (repo.cardRepo.inFlightCardIds.add(gatedId)) added = true
            }
            if (added) repo.scope.launch { repo.syncReconciler.rescanAfterSale(poll, gatedIds) }
        }
    }

    private fun applyPoll(poll: MirrorPollResponse) {
        repo.applyFloors(poll.tickerFloors)
        repo.applyListings(poll.listingsDelta)
        repo.lastSoldFlow.updateFlow(poll.lastSold)
        repo.lastListedFlow.updateFlow(poll.lastListed)
        repo.lastSwapFlow.updateFlow(poll.lastSwap)
        // The cursor is advanced only after floors, listings and the last-trade flows are applied;
        // publish runs last.
        repo.since = poll.nextSince
        repo.publish()
    }
}
