/*
 * Click action for a listing: case 0 tracks its mint, labelled by its ticker or shortAddress(6,
 * mint) when the ticker is null; any other case sets the watch list to that mint's tickers.
 */
package app.ui2

import app.market.UserListing
import app.ui3.shortAddress
import app.ui3.tickersForMint

internal class PageActionLambda(
    private val caseIndex: Int,
    private val model: TensorSniperViewModel,
    private val entry: UserListing,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> model.addTrackedCard(entry.mint, entry.ticker ?: shortAddress(6, entry.mint))
            else -> model.setWatchList(tickersForMint(entry.mint))
        }
    }
}
