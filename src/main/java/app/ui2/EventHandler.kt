package app.ui2

/** A tap on one card of the comparison view (PortfolioContent, kind 1): hands its [key] to the screen's callback. */
class EventHandler(private val kind: Int, private val callbacks: StateCallbackAdapter, private val key: String) : () -> Unit {
    override fun invoke() {
        callbacks.onSelect(key)
    }
}
