package app.ui2

import kotlinx.coroutines.CoroutineScope

internal class LookupSuspendAction(
    private val service: UserViewModel,
    private val ticker: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the ticker lookup in the caller's coroutine, suspending until it finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        service.badgeRepository.lookup(ticker)
    }
}
