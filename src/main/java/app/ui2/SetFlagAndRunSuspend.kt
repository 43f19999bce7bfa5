/*
 * Sets the in-memory busy flag first, then persists the same value through the repository.
 */
package app.ui2

internal class SetFlagAndRunSuspend(
    private val owner: MainViewModel,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        val b =
            owner.gmsThemeRepository.uiBusy
        b.value = flag
        owner.gmsThemeRepository.repository.updateFlag(flag)
    }
}
