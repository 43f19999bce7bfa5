package app.ui2

/** A value picked on a control (a round on the round track), handed to the screen's callback. */
class StateCallbackAdapter(private val onValue: (Any?) -> Unit) {
    fun onChanged(value: Int) = onValue(value)

    /** A card tapped on the comparison view (EventHandler), by its ticker. */
    fun onSelect(key: String) = onValue(key)

    /** A side of the SOL/SKR pick (BidComposables.SideSelector), by its currency. */
    fun onSelect(currency: Currency) = onValue(currency)
}
