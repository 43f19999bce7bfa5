/*
 * Variant 0 runs the primary button's action, 1 the secondary's, and any other value onDismiss; if
 * that callback throws, the popup stays set.
 */
package app.wallet

// Runs the chosen popup callback, then clears the shown popup.
class ResetStateAction(
    val popup: PopupSpec,
    val variant: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (variant) {
            0 -> {
                popup.primary.onClick()
                PopupHost.current.value = null
            }
            1 -> {
                popup.secondary.onClick()
                PopupHost.current.value = null
            }
            else -> {
                popup.onDismiss()
                PopupHost.current.value = null
            }
        }
    }


}
