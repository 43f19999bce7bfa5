/*
 * Sets the store's lastRefreshMillis to the saved active close plus five minutes; a close of zero
 * or below leaves the value unchanged.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class ExtendExpiryCoroutine(private val store: SwapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val close = store.prefs.getActiveOracleClose()
        if (close > 0L) {
            // five minutes past the close
            val extendedUntil = close + 300_000L

            store.lastRefreshMillis.value = extendedUntil
        }
    }
}
