/*
 * Sends a bid notification through the repository's API client on the IO dispatcher, once both key
 * and value pass the isInvalidAddress check.
 */
package app.ui2

import api.BidSubmitNotify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundSubmitJob(
    private val repository: BiddingRepository,
    private val key: String,
    private val value: String,
) {
    suspend operator fun invoke() {
        val apiClient = repository.apiClient
        // If either string is rejected, the call returns quietly and the caller is not told.
        if (isInvalidAddress(key) || isInvalidAddress(value)) return
        withContext(Dispatchers.IO) {
            BidSubmitNotify(apiClient, key, value).submit()
        }
    }
}
