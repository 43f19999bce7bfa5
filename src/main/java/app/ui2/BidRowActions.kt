package app.ui2

import kotlinx.coroutines.flow.update

// The states and the job that a bid row's actions (BidActionLambda) start.

/** The start prompt of a bid row whose tickers are checked: the bid's [label] and the [picked] tickers (kind 1). */
data class SelectionPrompt(val label: String, val picked: List<String>)

/** The cancel of the bid [label] asked for, until the cancel job's own state replaces it (kind 3). */
data class CancelBidNotice(val label: String)

/** The scope check of the bid [label] running (kind 4). */
data class LoadCheckNotice(val label: String) : NoticeState()

/** Checks one bid's competing scope again (kind 4); the bid then leaves the refreshing set and its notice goes. */
class LoadCheckJob(
    private val viewModel: TensorSniperViewModel,
    private val pda: String,
    private val label: String,
) {
    suspend fun run() {
        try {
            viewModel.placedBids.value.firstOrNull { it.bidStatePda == pda }?.let { viewModel.processBid(it) }
        } finally {
            viewModel.tierFlowMutable.update { it - pda }
            viewModel.noticeMutableFlow.compareAndSet(LoadCheckNotice(label), NoticeIdle)
        }
    }
}
