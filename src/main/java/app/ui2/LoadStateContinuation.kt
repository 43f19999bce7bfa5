/*
 * Loads the stored quote from prefs into the quote flow unconditionally, replacing whatever value
 * it held.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

internal class LoadStateContinuation(
    private val store: SwapViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val flow = store.quote
        flow.value = store.prefs.readQuote()
    }

}
