/*
 * Loads the fee configuration on the IO dispatcher and publishes it as an EntryConfig; if the call
 * fails or returns something else, the previous value stays.
 */
package app.tournament

import api.FeeConfig
import api.FetchTournamentConfigLambda
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches tournament entry configuration, including fee disclosure.
 */
internal suspend fun TournamentEntryViewModel.fetchEntryConfig() {
    val resp = try {
        withContext(Dispatchers.IO) {
            FetchTournamentConfigLambda(gmsApi).invoke()
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the caller's scope still stops, while other errors end the
        // call quietly.
        if (e is CancellationException) throw e
        return
    }
    // Responses of any other type are ignored.
    if (resp is FeeConfig) {
        _entryConfig.value = EntryConfig(brokerFeeEnabled = resp.brokerFeeEnabled,
            feeDisclosureVisible = resp.feeDisclosureVisible,
            brokerFeeLamports = resp.brokerFeeLamports,
            feeDisclosureBody = resp.feeDisclosureBody,
            feeDisclosureTitle = resp.feeDisclosureTitle,
            entryFeeLamports = resp.entryFeeLamports)
    }
}
