package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class LookupSuspendAction(
    private val service: UserViewModel,
    private val ticker: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the ticker lookup in the caller's coroutine, suspending until it finishes.
     */
    /** The call form ViewModelActionLambda uses: runs [invoke] in a scope of the caller's coroutine. */
    suspend fun run() = coroutineScope { invoke(this) }

    override suspend fun invoke(scope: CoroutineScope) {
        service.badgeRepository.lookup(ticker)
    }
}
