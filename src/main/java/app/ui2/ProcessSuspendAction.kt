/*
 * Suspending action that ignores its coroutine scope and hands the stored bid to the repository's
 * processBid.
 */
package app.ui2

import app.market.UserBid
import kotlinx.coroutines.CoroutineScope

internal class ProcessSuspendAction(
    private val processor: BiddingRepository,
    private val request: UserBid,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        processor.processBid(request)
    }
}
