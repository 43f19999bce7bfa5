/*
 * Suspend job that looks up an identity for body and publishes the outcome to the user view
 * model's profile flow.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class IdentityScanJob(
    val viewModel: UserViewModel,
    val body: String
) : (suspend (CoroutineScope) -> Unit) {
    /** The registry scanned ("skr" or "sol"), passed as the feedback body. */
    val userId get() = body

    override suspend fun invoke(scope: CoroutineScope) {
        // The profile is cleared first, so observers see null while the lookup runs.
        viewModel.profileMut.value = null
        try {
            // A found identity becomes SuccessResult2 and a null result becomes
            // EmptyRegistryState. Other exceptions are logged and become IdentityFailedState,
            // while cancellation is rethrown.
            viewModel.profileMut.value =
                viewModel.identityRepository.selectIdentity(userId)?.let { SuccessResult2(userId, it) } ?: EmptyRegistryState(userId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("UserViewModel", "identity scan failed: ${e.message}", e)
            viewModel.profileMut.value = IdentityFailedState()
        }
    }
}
