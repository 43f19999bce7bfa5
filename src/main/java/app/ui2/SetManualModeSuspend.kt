package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.Mode

internal class SetManualModeSuspend(
    private val owner: TensorSniperViewModel,
) {
    suspend operator fun invoke() {
        // Sets MANUAL unconditionally, whatever the current mode is.
        owner.modeStore.mode.value = Mode.MANUAL
    }
}
