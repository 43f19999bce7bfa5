/*
 * Runs one of five bid actions, chosen by kind, as a zero-argument callback keyed on the bid's
 * state PDA. Kinds 0 and 2 update shared set flows and clear the passed dialog state. Kind 3 also
 * clears that state, then posts a cancel notice and launches a cancel job. Kind 1 posts a
 * selection prompt, but only when both the state set and the current selection are non-empty. Any
 * other kind starts a load check at most once per PDA.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.market.UserBid
import app.repository.TrackedBidRemovalJob
import app.util.bidLabel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BidActionLambda(
    val viewModel: TensorSniperViewModel,
    val bid: UserBid,
    val state: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val pda = bid.bidStatePda
                @Suppress("UNCHECKED_CAST")
                val stateFlow = viewModel.bidMutableFlow as MutableStateFlow<Set<String>>
                // Compare-and-set retry loop, so a concurrent update to the set is not
                // overwritten; adding a PDA that is already present leaves the set unchanged.
                while (true) {
                    val prev = stateFlow.value
                    if (stateFlow.compareAndSet(prev, prev + pda)) break
                }
                (state as MutableState<Any?>).value = null
            }
            1 -> {
                // state is expected to hold a Set here; when it is empty, nothing happens.
                if ((state.value as Set<*>).isNotEmpty()) {
                    val filter = bidLabel(bid)
                    val pdas = viewModel.controls.selection.value.toList()
                    if (pdas.isNotEmpty()) {
                        val result = SelectionPrompt(filter, pdas)
                        (viewModel.errorFlow as Any as MutableStateFlow<Any?>).value = result
                    }
                }
            }
            2 -> {
                val pda = bid.bidStatePda
                val watcher = viewModel.watcherRepository
                val tracked = watcher.trackedBids
                // The PDA leaves the tracked set before the removal job is launched on the
                // watcher's own scope, so the set updates before the job runs.
                tracked.value = tracked.value - pda
                watcher.scope.launch { TrackedBidRemovalJob(watcher, pda).run() }
                (state as MutableState<Any?>).value = null
            }
            3 -> {
                (state as MutableState<Any?>).value = null
                val pda = bid.bidStatePda
                val label = bidLabel(bid)
                val status = CancelBidNotice(label)
                (viewModel.watchFlow as Any as MutableStateFlow<Any?>).value = status
                viewModel.viewModelScope.launch { CancelBidJob(viewModel, pda, label).run() }
            }
            else -> {
                (state as MutableState<Any?>).value = null
                val pda = bid.bidStatePda
                val tierFlow = viewModel.tierFlowMutable
                // This guard skips a second load check for a PDA that is already in the tier set.
                if (pda !in tierFlow.value) {
                    val match = viewModel.placedBids.value.firstOrNull { it.bidStatePda == pda }
                    // The label falls back from the first ticker to the collection label, then to
                    // the first six characters of the PDA, e.g. "ABCDEFGH" gives "ABCDEF"; a
                    // shorter PDA is used whole.
                    val str: String = if (match != null) {
                        (match.tickers.firstOrNull())
                            ?: (match.collectionLabel)
                            ?: (match.bidStatePda.take(6))
                    } else {
                        pda.take(6)
                    }
                    // The PDA is added before the job is launched, so the guard above holds while
                    // the check runs.
                    tierFlow.value = tierFlow.value + pda
                    val notice = LoadCheckNotice(str)
                    (viewModel.noticeMutableFlow as Any as MutableStateFlow<Any?>).value = notice
                    viewModel.viewModelScope.launch { LoadCheckJob(viewModel, pda, str).run() }
                }
            }
        }
    }
}
