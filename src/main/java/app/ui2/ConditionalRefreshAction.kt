/*
 * Calls swapState only when the enabled flag disagrees with kind: kind 0 swaps when disabled, and
 * any other kind swaps when enabled.
 */
package app.ui2

class ConditionalRefreshAction(
    private val enabled: Boolean,
    private val model: ListingViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                if (!enabled) model.swapState()
            }
            else -> {
                if (enabled) model.swapState()
            }
        }
    }

}
