/*
 * Fetches the referral status on the IO dispatcher into the owner's pendingMut; any other failure
 * is logged as a warning and keeps the earlier value, while cancellation is rethrown.
 */
package app.ui2

import android.util.Log
import api.ReferralStatusFetch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReferralStatusLoader(
    private val owner: UserViewModel
) {
    suspend fun run() {
        try {
            owner.pendingMut.value = withContext(Dispatchers.IO) {
                val client = owner.gmsApiClient
                ReferralStatusFetch(client).run()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("UserViewModel", "referral status failed", e)
        }
    }
}
