/*
 * Switches the owner's refresh mode to manual by assigning its mode state.
 */
package app.ui2

import app.tensor.RefreshMode as Mode

internal class SetManualModeSuspend(
    private val owner: TensorSniperViewModel,
) {
    suspend operator fun invoke() {
        owner.modeStore.mode.value = Mode.MANUAL
    }
}
