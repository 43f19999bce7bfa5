package app.cardimage

import androidx.compose.runtime.Composable

/**
 * Controls which optional rows of the block layout are visible and active.
 *
 * @param isChipLocked        Whether the chip at an index is locked.
 * @param effectiveMaxHour    Upper bound handed to the slider row.
 * @param showSliderRow       Whether to show the slider row.
 * @param showChipsRow        Whether to show the chips row.
 * @param showSearchRow       Whether to show the search row.
 * @param showOwnedToggle     Whether to show the "Owned only" toggle button.
 * @param ownedToggleActive   Whether the Owned toggle is currently active.
 * @param onToggleOwned       Callback for toggling Owned mode.
 * @param typeBSecondToggleSlot  Optional composable slot for a second toggle.
 * @param typeBThirdToggleSlot   Optional composable slot for a third toggle.
 * @param chipActiveSet       Per-chip active state; null when not set.
 * @param onChipToggle        Callback when user taps a chip.
 * @param typeCButton1Slot      Optional composable slot for the first button.
 * @param typeCButton2Slot      Optional composable slot for the second button.
 * @param typeCButton3Slot      Optional composable slot for the third button.
 */
data class ControlsBehavior(
    val isChipLocked: (Int) -> Boolean = { false },
    val effectiveMaxHour: Int = 167,
    val showSliderRow: Boolean = true,
    val showChipsRow: Boolean = true,
    val showSearchRow: Boolean,
    val showOwnedToggle: Boolean,
    val ownedToggleActive: Boolean = false,
    val onToggleOwned: () -> Unit = {},
    val typeBSecondToggleSlot: (@Composable () -> Unit)? = null,
    val typeBThirdToggleSlot: (@Composable () -> Unit)? = null,
    val chipActiveSet: Set<Int>? = null,
    val onChipToggle: ((Int) -> Unit)? = null,
    val typeCButton1Slot: (@Composable () -> Unit)? = null,
    val typeCButton2Slot: (@Composable () -> Unit)? = null,
    val typeCButton3Slot: (@Composable () -> Unit)? = null,
)
