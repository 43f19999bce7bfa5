/*
 * A click action that does nothing while disabled. Otherwise it either toggles a chip through the
 * behavior or sends a value to the callback.
 */
package app.cardimage

internal class OwnedToggleAction(
    private val enabled: Boolean,
    private val useChipCallback: Boolean,
    private val behavior: ControlsBehavior,
    private val chipIndex: Int,
    private val isActive: Boolean,
    private val maxHour: Int,
    private val value: Int,
    private val callback: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Returns before any callback when enabled is false.
        if (!enabled) return
        if (useChipCallback) {
            // The non-null assertion requires onChipToggle to be set whenever useChipCallback is
            // true.
            behavior.onChipToggle!!.invoke(chipIndex)
        } else {
            // This resets when the active value already equals the maximum. For example, with
            // isActive true and maxHour 167, a value of 167 sends 0, while a value of 100 sends
            // 100.
            callback.invoke(if (isActive && maxHour == value) 0 else value)
        }
    }
}
