/*
 * Fetches game-wallet cards on the IO dispatcher, publishes them and calls fetchIdentity when they
 * are charged, while busyMut marks the work and failures become a network error message.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.R
import android.util.Log
import api.FetchGameCards
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.elmetor.gibmemestrategist.schemes.GameWalletCards

internal suspend fun UserViewModel.walletCheck() {
    busyMut.value = true
    // Earlier results are cleared first, so a failed check leaves history null.
    historyMut.value = null
    messageMut.value = null
    try {
        val status: GameWalletCards = withContext(Dispatchers.IO) { FetchGameCards(api = gmsApiClient) }
        historyMut.value = status
        if (status.charged) fetchIdentity()
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops instead of showing a network
        // error.
        if (e is CancellationException) throw e
        Log.w("UserViewModel", "game-wallet check failed", e)
        messageMut.value = errorMessages.format(R.string.err_network)
    } finally {
        busyMut.value = false
    }
}
