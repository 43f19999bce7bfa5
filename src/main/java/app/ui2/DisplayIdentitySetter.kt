/*
 * Sets the display identity through the view model's identity repository, logging failures rather
 * than letting them escape.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException

internal class DisplayIdentitySetter(private val repository: UserViewModel, private val identity: String) {
    /** The call form ViewModelActionLambda uses. */
    suspend fun run() = invoke()

    suspend operator fun invoke() {
        // Cancellation is rethrown so coroutine cancellation still propagates, while any other
        // exception is only logged as a warning.
        try { repository.identityRepository.setDisplay2(identity) }
        catch (e: Exception) { if (e is CancellationException) throw e; Log.w("UserVM", "setDisplayIdentity failed: ${e.message}") }
    }
}
