/*
 * Fills solPrice from prefs only while it is still null, so a value already present is never
 * overwritten by the stored one; readSolPrice runs on the caller's dispatcher.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

internal final class LoadFlowContinuation(
    private val store: SwapViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (store.solPrice.value == null) {
            val flow = store.solPrice
            flow.value = store.prefs.readSolPrice()
        }
    }

}
