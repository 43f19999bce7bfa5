package app.tensor

import android.util.Log
import api.FetchBalances
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the balances on the IO dispatcher. A successful load clears both
// messages; a failed one publishes a user-facing error message.
class BalanceLoadCoroutine(private val repository: TensorRepository2) {
    suspend fun load() {
        try {
            val fetched = withContext(Dispatchers.IO) { repository.api.FetchBalances() }
            // State changes only after the fetch returns, so a failure leaves balances unchanged.
            repository.balances.value = fetched
            repository.balanceError.value = null
            repository.balanceNotice.value = null
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.w("TensorRepository", "balance load failed: ${error.message}", error)
            val mapped = repository.mapError(
                "Couldn't load balances - please try again.",
                error
            )
            // Shown as title and body joined by " - ", e.g. "Title - Body".
            repository.balanceError.value =
                "${mapped.title} - ${mapped.body}"
        }
    }
}
