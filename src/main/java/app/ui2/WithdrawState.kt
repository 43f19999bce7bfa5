package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Selling a card into its best offer, on TensorSniperViewModel.pendingFlow: the two-step
 * confirm of a listed card (ConfirmTwoStep), then confirming, sold, aborted or an error.
 */
abstract class WithdrawState

/** The signed accept [signature] of [label] is being confirmed (AcceptBidPoller). */
data class ConfirmingState2(val label: String, val signature: String) : WithdrawState()

/** The accept continuation's name for the two-step (delist, then sell) confirm. */
internal typealias TokenTransaction = ConfirmTwoStep

/** The offer price of the two-step (lamports) under the name its dialog (SettingsContentLambda) reads; null until FeeFetcher has it. */
internal val ConfirmTwoStep.lamports: Long? get() = bidAmountLamports

/** The two-step confirm with the offer price FeeFetcher fetched. */
internal fun ConfirmTwoStep.copy(bounty: Long?) = ConfirmTwoStep(label, delistTransaction, sellTransaction, mint, bounty)

/** The accept jobs' names on the view model's companion: the error text of a failed call. */
fun TensorSniperViewModel.Companion.errorMessage(viewModel: TensorSniperViewModel, e: Exception, context: String) =
    TensorSniperViewModel.errorText(viewModel, e, context)

/** The delist went through but the sale didn't: the card is back in the wallet, unlisted. */
fun TensorSniperViewModel.Companion.placeSnipe(viewModel: TensorSniperViewModel, label: String, mint: String) {
    viewModel.pendingBids.update { it - mint }
    viewModel.tensorRepository.refreshListings()
    // The card counts as held again; the confirmed rescan diffs against the holdings from before.
    val job = DelistedSellJob(viewModel, label, viewModel.cardRepository.holdings.value)
    viewModel.viewModelScope.launch { job(this) }
}
