package app.ui2

import kotlinx.coroutines.CoroutineScope

internal class SetProgressSuspend(
    private val owner: MainViewModel,
    private val fraction: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner.gmsThemeRepository
        // Out-of-range input is pinned, so 1.3 is stored and sent as 1.0 and -0.2 as 0.0.
        val clamped = fraction.coerceIn(0f, 1f)
        vm.progressFraction.value = clamped
        vm.repository.updateProgress(clamped)
    }
}
