/*
 * Sets the in-memory state flag before persisting it, so observers see the new value while the
 * write suspends.
 */
package app.ui2

internal class SetStateFlagSuspend(
    private val owner: MainViewModel,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        val b =
            owner.gmsThemeRepository.uiState
        b.value = flag
        owner.gmsThemeRepository.repository.updateStateFlag(flag)
    }
}
