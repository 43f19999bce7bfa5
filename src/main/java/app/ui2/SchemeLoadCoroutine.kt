package app.ui2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body for [UserViewModel] that loads a scheme off the main thread.
 *
 * Outcome routing:
 * - `null` result → `_aiContent.value = true`.
 * - non-null result → written into `_discordStatus`.
 * - any exception → `_androidStatus` gets the error message string.
 *
 * Always clears `_isOffline` on exit.
 */
internal class SchemeLoadCoroutine(
    private val profileHost: UserViewModel,
) : suspend (CoroutineScope) -> Unit {
    private val viewModel get() = profileHost

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val api = viewModel.api
            val loaded = withContext(Dispatchers.IO) { api.loadScheme(20) }
            // A null result leaves _discordStatus at its previous value and only raises
            // _aiContent.
            if (loaded == null) {
                viewModel._aiContent.value = true
            } else {
                viewModel._discordStatus.value = loaded
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // 2131689501 is a string resource id
            viewModel._androidStatus.value = viewModel.stringProvider.format(arrayOf(), 2131689501)
        } finally {
            // The finally block clears the flag on success, on a caught exception and on
            // cancellation alike.
            viewModel._isOffline.value = false
        }
    }
}
