package app.ui2

/**
 * The shop's checkout action (ActionLambda cases 1 and 2, ShopViewModel.checkoutState): [Idle], then
 * [Preparing] (account refresh), [Signing] (the wallet's transfer) and [Submitting] (the verify),
 * during which another tap is ignored; [Error] when the tap can't start one.
 */
sealed class CheckoutState {
    object Idle : CheckoutState()
    object Preparing : CheckoutState()
    object Signing : CheckoutState()
    object Submitting : CheckoutState()
    data class Error(val message: String) : CheckoutState()
}

/** The sniper's sell dialog of the picked cards (TensorSniperViewModel.sellDialogState). */
sealed class SellDialogState {
    object Hidden : SellDialogState()
    object Done : SellDialogState()
}
