package app.ui2

/**
 * Selling a card into its best offer (F9), on TensorSniperViewModel.pendingFlow: the two-step
 * confirm of a listed card (ConfirmTwoStep), then confirming, sold, aborted or an error.
 */
abstract class WithdrawState

/** The signed accept [signature] of [label] is being confirmed (AcceptBidPoller). */
data class ConfirmingState2(val label: String, val signature: String) : WithdrawState()

/** The accept continuation's name for the two-step (delist, then sell) confirm. */
internal typealias TokenTransaction = ConfirmTwoStep

/** The two-step confirm with the offer price FeeFetcher fetched. */
internal fun ConfirmTwoStep.copy(bounty: Long?) = ConfirmTwoStep(label, delistTransaction, sellTransaction, mint, bounty)
