package app.tournament

import api.PayOptionsCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the pay options for the entry.
 */
internal suspend fun TournamentEntryViewModel.fetchStatus() {
    // Any failure is treated as having no pay options.
    val opts = try { withContext(Dispatchers.IO) { PayOptionsCall(gmsApi).invoke() } } catch (e: Exception) { if (e is CancellationException) throw e; null }
    // This is stored even when null, clearing any earlier options.
    _payOptions.value = opts
    // Without usable pay options, switch the pay currency from SKR back to SOL.
    if (opts == null || !opts.rateOk) {
        if (_payCurrency.value == "SKR") _payCurrency.value = "SOL"
    }
}
