/*
 * Loads a user's portfolio and transaction history into the view-model's mutable state. It then
 * triggers follow-up refreshes. If syncWithBackend returns null, it sets loading, clears scan
 * results and stops. Otherwise the history loads on the IO dispatcher, and failures become a user
 * message. Scanning is always cleared after the attempt. GMS status, identity status and, if
 * successMut is false, a full load() run afterwards, the last two as separate coroutines in
 * viewModelScope.
 */
package app.ui2

import android.util.Log
import androidx.lifecycle.viewModelScope
import api.TxHistoryCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadHistoryJob2(private val viewModel: UserViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the job be passed where a suspend function of a CoroutineScope is expected; the scope
     * argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.codeMut.value = viewModel.prefs.fetchPortfolio()
        if (viewModel.prefs.syncWithBackend() == null) {
            viewModel.loadingMut.value = true
            viewModel.scanResultMut.value = emptyList()
            viewModel.scanningMut.value = false
            return
        }
        viewModel.loadingMut.value = false
        try {
            val txHistoryResult = withContext(Dispatchers.IO) {
                TxHistoryCall(viewModel.gmsApiClient)
            }
            viewModel.scanResultMut.value = txHistoryResult.rows
            viewModel.errorMut.value = txHistoryResult.totals
        } catch (exception: Exception) {
            // Rethrowing cancellation lets the coroutine stop normally instead of reporting a
            // cancelled load as a failure.
            if (exception is CancellationException) throw exception
            Log.w("UserViewModel", "tx history load failed: ${exception.message}", exception)
            viewModel.messageMut.value =
                "Couldn't load your transaction history - please try again."
        } finally {
            // Runs on success, failure and cancellation, so the scanning flag is never left set by
            // this load.
            viewModel.scanningMut.value = false
        }
        viewModel.tierRepository.fetchGmsStatus()
        viewModel.viewModelScope.launch { viewModel.refreshIdentityStatus() }
        if (!viewModel.successMut.value) {
            viewModel.viewModelScope.launch { viewModel.load() }
        }
    }
}
