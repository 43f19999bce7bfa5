package app.ui2

/** Closure that calls [TensorSniperViewModel.bidStateFlow] with the captured ticker, price and count. */
private class TickerUpdateAction(
    private val client: TensorSniperViewModel, private val ticker: String, private val price: Double, private val count: Int
) : () -> Unit {
    /**
     * The fourth argument is always 0 for this action.
     */
    override fun invoke() { client.bidStateFlow(ticker, price, count, 0) }
}
