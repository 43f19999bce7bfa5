package app.bid

import app.wallet.EmptyPopupState

/**
 * The cancel action of the listing precheck's warnings ([app.wallet.BidLayer], [app.wallet.Layer2]): the warning
 * closes and nothing is listed.
 */
class BidOptions(private val onBid: (Any) -> Unit) : () -> Unit {
    override fun invoke() = onBid(EmptyPopupState.INSTANCE)
}
