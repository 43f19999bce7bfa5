package app.ui2

import api.ConfirmListingCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import money.Currency

class SaveSessionCoroutine(
    private val hours: Double,
    private val repository: BiddingRepository,
    private val code: String,
    private val title: String,
    private val detail: String
) {
    suspend operator fun invoke() {
        // Any exception from the conversion or the request is passed on, so callers see
        // the failure.
        val lamports = Currency.solToLamports(hours)
        val apiClient = repository.apiClient
        withContext(Dispatchers.IO, ConfirmListingCheck(apiClient, code, title, detail, lamports))
    }
}
