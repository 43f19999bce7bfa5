/*
 * Starts a bid. invoke publishes RunningPrecheck through onBid synchronously, then launches
 * bidCoroutine in scope and returns without waiting, so the running state appears before the
 * precheck outcome replaces it.
 */
package app.wallet

import app.bid.BidOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.TensorSniperViewModel

internal class BidLauncher(
    private val onBid: Function1<Any, Unit>,
    private val ticker: String,
    private val bidAmount: Double,
    private val scope: CoroutineScope,
    private val wallet: TensorSniperViewModel,
    private val source: String,
    private val bidOptions: BidOptions,
    private val onFailure: Function0<Unit>,
) : Function0<Unit> {

    override fun invoke() {
        onBid(RunningPrecheck(ticker, bidAmount))
        scope.launch {
            bidCoroutine(wallet, ticker, source, bidAmount, onBid, bidOptions, onFailure)
        }
    }
}
