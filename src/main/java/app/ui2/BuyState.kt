package app.ui2

/**
 * A snipe after the wallet sent it, on TensorSniperViewModel.snipeFlow: BuyConfirmationJob sets
 * it pending, then confirmed or failed.
 */
abstract class BuyState

data class BuyPending(val ticker: String, val signature: String) : BuyState()

data class BuyConfirmed(val ticker: String, val signature: String, val lamports: Long?) : BuyState()

data class BuyFailed(val ticker: String, val message: String) : BuyState()
