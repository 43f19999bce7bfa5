/*
 * Loads the swappable token catalog on the IO dispatcher and stores it, then reapplies the current
 * ticker selection. fromToken is cleared on success and holds an error message on failure.
 */
package app.ui2

import api.TokenSwapCatalogCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SwapViewModel.loadTokens() {
    // Waits for restoreJob first, so the selection it restores is in place before
    // applyTokenSelection runs.
    restoreJob.join()
    try {
        val r = withContext(Dispatchers.IO) {
            TokenSwapCatalogCall(api).execute()
        }
        catalog.value = r
        fromToken.value = null
        val solUsd = r.solUsd
        if (solUsd != null) {
            val p = solUsd.toDouble()
            // A zero or negative price is ignored, so the previous SOL price is kept.
            if (p > 0.0) {
                solPrice.value = p
            }
        }
        applyTokenSelection(controls.selectedTickers.value)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        val msg = e.message ?: "Could not load the swappable tokens."
        fromToken.value = msg
    }
}
