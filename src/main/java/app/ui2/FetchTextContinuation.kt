/*
 * Reads the key from prefs with readCgApiKey on the IO dispatcher, then writes it into MainUiState
 * through an atomic update on the state flow.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.readCgApiKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class FetchTextContinuation(
    private val source: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val prefs = source.prefs
        val apiKey = withContext(
            Dispatchers.IO,
            { prefs.readCgApiKey() },
        ) as String?
        val resolved = apiKey ?: ""
        // Only the first field of the state is replaced.
        source.state.update { (it as MainUiState).copy(resolved) }
    }

}
