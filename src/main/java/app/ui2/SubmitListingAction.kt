/*
 * Sets the order flow to ListingPending with the listing's display title before launching
 * EditCardCoroutine with the mint, price and title. The pending state is therefore visible before
 * any work starts, and the coroutine on viewModelScope is not awaited.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.market.UserListing
import app.ui4.displayTitle
import kotlinx.coroutines.launch

class SubmitListingAction(private val viewModel: TensorSniperViewModel, private val listing: UserListing, private val price: Double) : Function0<Unit> {

    override fun invoke(): Unit {
        val mintId = listing.mint
        val title = listing.displayTitle()
        viewModel.orderMutableFlow.value = ListingPending(title)
        val scope = viewModel.viewModelScope
        scope.launch(
            block = EditCardCoroutine(viewModel, mintId, price, title, null))
    }

}
