package app.ui2

import android.util.Log
import api.ReferralClaim
import api.ReferralStatusFetch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.elmetor.gibmemestrategist.schemes.ReferralError

/**
 * Runs a referral-code claim. If the claim returns an error, that error
 * is published. Otherwise, the referral status is fetched and published.
 * Exceptions are logged and reported as [ReferralError.UNKNOWN]. The
 * refreshing flag is cleared in every case.
 */
internal class ReferralClaimJob(
    private val viewModel: UserViewModel,
    private val code: String,
) {
    suspend fun run() {
        val apiClient = viewModel.gmsApiClient
        viewModel.refreshingMut.value = true
        // Clears the previous error so it is not shown during the new claim.
        viewModel.tokenMut.value = null
        try {
            // A non-null result is the claim error; null means the claim succeeded.
            val finalError = withContext(Dispatchers.IO) { ReferralClaim(apiClient, code).claim() }
            if (finalError != null) {
                viewModel.tokenMut.value = finalError
            } else {
                val info = withContext(Dispatchers.IO) { ReferralStatusFetch(apiClient).run() }
                viewModel.pendingMut.value = info
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("UserViewModel", "referral claim failed", e)
            viewModel.tokenMut.value = ReferralError.UNKNOWN
        } finally {
            // Runs on success, a returned error and a caught exception alike.
            viewModel.refreshingMut.value = false
        }
    }
}
