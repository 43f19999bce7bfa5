package app.tournament

import api.payOptionsCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-fetch pay options. The options state is always updated (null on
 * failure); an SKR currency pick is snapped to SOL when the options are
 * missing or their rate is not available. A SOL pick is never changed.
 */
internal suspend fun WalletViewModel.refreshWalletStatus() {
    val options = try {
        // Any exception counts as no options, which snaps an SKR pick to SOL.
        withContext(Dispatchers.IO) { payOptionsCall(gmsApi) }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
    errorMutable.value = options
    if (options == null || !options.rateOk) {
        if (currencyMutable.value == "SKR") currencyMutable.value = "SOL"
    }
}
