/*
 * Fetches the SOL/USD rate on the IO dispatcher, publishes it to selectedPairingState, then stores
 * it with saveSlippage. A failed fetch or a missing or non-positive rate returns early, so nothing
 * is published or stored. Only cancellation escapes.
 */
package app.ui2

import android.util.Log
import api.SkrRateFetch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RateFetcher(
    private val viewModel: PairingsViewModel
) {
    public suspend fun fetch() {
        val usdPerSol = try {
            val skrRateResult = withContext(Dispatchers.IO, SkrRateFetch(viewModel.gmsApiClient, null));
            val rate = skrRateResult.solUsd;
            // Written as !(rate > 0.0) so that NaN is rejected too, since NaN > 0.0 is false.
            if (rate == null || !(rate > 0.0)) {
                return;
            }
            viewModel.selectedPairingState.value = rate;
            rate
        } catch (e: Exception) {
            if (e is CancellationException) throw e;
            Log.w("GmstViewModel", "skr-rate fetch failed; USD display unavailable", e);
            return;
        }
        try {
            // Runs only after the rate has been published, so a failure here leaves the displayed
            // value in place.
            viewModel.appPreferences.saveSlippage(usdPerSol);
        } catch (e: Exception) {
            if (e is CancellationException) throw e;
            // Persisting the rate is best-effort.
        }
    }
}
