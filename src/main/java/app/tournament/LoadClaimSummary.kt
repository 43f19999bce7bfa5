/*
 * Fetches the unclaimed-rewards summary on the IO dispatcher and stores it in walletMutable when
 * it succeeds. Any thrown exception other than cancellation is logged and turned into an empty
 * ErrorResult2. A failure therefore only logs a warning and leaves the previously stored summary
 * unchanged.
 */
package app.tournament

import android.util.Log
import api.ErrorResult2
import api.UnclaimedRewardsSuccess
import api.claimSummaryCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WalletViewModel.loadClaimSummary() {
    val result = try {
        withContext(Dispatchers.IO) { claimSummaryCall(gmsApi) }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.e("TournamentClaim", "claim summary threw", e)
        ErrorResult2("")
    }
    when (result) {
        is UnclaimedRewardsSuccess -> walletMutable.value = result
        is ErrorResult2 -> {
            Log.w("TournamentClaim", "claim summary unavailable: ${result.errorMsg}")
        }
    }
}
