/*
 * Runs the accept request for one listing on the IO dispatcher and turns its result into
 * view-model state. The result is matched by type. A success either stores a TokenTransaction
 * holding both transactions in pendingFlow or hands the sell transaction to a separate loading
 * coroutine. Each failure kind writes an ErrorState2 for the same label into pendingFlow, except
 * the withdraw case, which sets the error scrim instead. A thrown exception also becomes an error
 * state, but cancellation is rethrown.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import api.AcceptListing
import app.market.BadRequest
import app.market.BuildFail3
import app.market.ListingSuccess
import app.market.OverflowState
import app.market.UnderflowState
import app.market.UnknownError2
import app.market.WithdrawNeeded2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AcceptListingContinuation(
    private val viewModel: TensorSniperViewModel,
    private val listingId: String,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The outcome is typed Any?, so a result matching none of the listed types falls to the
        // else branch and changes no state.
        val outcome: Any? = try {
            withContext(
                Dispatchers.IO,
                { AcceptListing(viewModel.gmsApiClient, listingId)() },
            )
        } catch (e: java.lang.Exception) {
            // Rethrowing keeps coroutine cancellation working; without it, a cancelled accept
            // would post an "Accept failed" error.
            if (e is CancellationException) throw e
            viewModel.pendingFlow.value =
                ErrorState2(label, TensorSniperViewModel.errorMessage(viewModel, e, "Accept failed"))
            // Returning here skips the outcome match, since there is no outcome to inspect.
            return
        }
        when (outcome) {
            is ListingSuccess -> {
                // With a delist transaction, both transactions plus the listing id and minimum
                // price go into pendingFlow together; without one, only the sell transaction is
                // passed on.
                if (outcome.delistTransaction != null) {
                    viewModel.pendingFlow.value =
                        TokenTransaction(
                            label,
                            outcome.delistTransaction,
                            outcome.transaction,
                            listingId,
                            outcome.minPriceLamports,
                        )
                } else {
                    val sellTx = outcome.transaction
                    val scope = viewModel.viewModelScope
                    // The launch is on viewModelScope and is not awaited, so this continuation
                    // returns while the loading continues.
                    scope.launch(
                        block = { LoadAndEmitSuspend(viewModel, sellTx, label, listingId, false)() },
                    )
                }
            }
            is OverflowState -> {
                val flow = viewModel.priceStateFlowMutable
                // compareAndSet fails if another writer replaced the map in between, so the
                // removal is recomputed on the fresh map until it succeeds.
                while (true) {
                    val current = flow.value as Map<String, Any?>
                    if (flow.compareAndSet(current, current - listingId)) break
                }
                viewModel.pendingFlow.value =
                    ErrorState2(label, "Check expired (10 min TTL). Tap Check before accepting.")
            }
            is UnderflowState -> {
                viewModel.pendingFlow.value =
                    ErrorState2(label, "That listing is no longer active. Refresh and try again.")
            }
            is BadRequest -> {
                viewModel.pendingFlow.value = ErrorState2(label, outcome.message)
            }
            is BuildFail3 -> {
                viewModel.pendingFlow.value =
                    ErrorState2(label, "Accept failed: " + outcome.message)
            }
            is UnknownError2 -> {
                viewModel.pendingFlow.value = ErrorState2(label, outcome.message)
            }
            is WithdrawNeeded2 -> {
                var t = outcome.ticker
                // An empty ticker falls back to the listing label, so the scrim always gets a
                // title.
                if (t.length == 0) t = label
                viewModel.setErrorScrim(t, outcome.message)
            }
            else -> Unit
        }
    }

}
