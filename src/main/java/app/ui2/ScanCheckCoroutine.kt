/*
 * Checks one listing on the IO dispatcher, stores the result under its mint, refreshes the
 * repository and publishes a status derived from the result. Ordinary exceptions become an error
 * result instead of escaping, while cancellation is rethrown so the coroutine still stops.
 */
package app.ui2

import api.CheckListing
import app.market.ListingCheckResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun TensorSniperViewModel.scanCheckCoroutine(
    mint: String,
    forceRefresh: Boolean,
    serial: String,
    label: String,
) {
    val result = try {
        withContext(Dispatchers.IO) { CheckListing(gmsApiClient, mint, forceRefresh, serial)() }
    } catch (e: Exception) {
        // Cancellation must propagate; catching it here would let a cancelled check go on writing
        // state.
        if (e is CancellationException) throw e
        val message = errorMessageOf(e, "Network error")
        ListingCheckResult("error", mint, errorMsg = message)
    }
    priceStateFlowMutable.update { currentMap ->
        currentMap + Pair(mint, result)
    }
    tensorRepository.refresh()
    // The checks run in order, so a sold or delisted status wins even if hasOffer is set.
    val state = if (result.status == "sold-or-delisted") {
        _soldOrDelistedMutable.update { current ->
            current + mint
        }
        Sold(label)
    } else if (result.status == "error") {
        ErrorState3(label, result.errorMsg ?: "Check failed")
    } else if (result.status == "insufficient_scans") {
        ErrorState3(label, result.errorMsg ?: "Not enough scans.")
    } else if (result.hasOffer) {
        // A missing bid becomes -1 lamports.
        val bestBidLamports = result.bestBidLamports ?: -1L
        HasOffer(bestBidLamports, label, result.bidAddress, result.mint ?: mint)
    } else {
        NoOfferResult(label)
    }
    _statusMutableFlow.value = state
}
