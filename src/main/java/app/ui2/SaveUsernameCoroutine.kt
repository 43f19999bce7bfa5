/*
 * Saves a username through the identity repository, showing a busy flag for the duration and an
 * error banner on failure.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.CancellationException

internal class SaveUsernameCoroutine(private val viewModel: UserViewModel, private val username: String) {

	suspend fun run() {
		viewModel.flagMut.value = true
		viewModel.errorBannerMut.value = null
		try {
			viewModel.identityRepository.setName(username)
		} catch (e: Exception) {
			// Cancellation is rethrown so the coroutine stops instead of showing the banner.
			if (e is CancellationException) throw e
			Log.w("UserViewModel", "username save failed: " + e.message, e)
			viewModel.errorBannerMut.value = "Name not saved — use up to 24 letters, digits, space, . _ or -"
		} finally {
			viewModel.flagMut.value = false
		}
	}
}
