package app.ui2

import api.EditConfirmCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [EditConfirmCall] on the IO dispatcher with [ticker] and a single (date, timestamp) pair.
 */
internal suspend fun FetchPricesTask(
    client: TensorSniperViewModel, ticker: String, date: String, timestamp: Long
) {
    // The call runs on the IO dispatcher. The caller suspends until it completes, and exceptions
    // propagate.
    withContext(Dispatchers.IO) { EditConfirmCall(client.gmsApiClient, ticker, listOf(date to timestamp)).call() }
}
