/*
 * Builds the errata state once, at construction, by reading errata.json from the app's files
 * directory and parsing it with ErrataParser. After that, errataState is the writable source and
 * errata is its read-only view. The HTTP client and IO scope are public fields that this class
 * does not use itself.
 */
package app.tensor

import android.content.Context
import android.util.Log
import app.localization.ErrataMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import okhttp3.OkHttpClient
import org.json.JSONObject
import parsing.ErrataParser

// Errata backed by a cached copy in the app's files directory; starts
// from EMPTY when the cache is missing, empty or unreadable.
class ErrataRepository(context: Context, okHttpClient: OkHttpClient) {
    val httpClient:  OkHttpClient = okHttpClient
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its other children.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val cacheFile = File(context.filesDir, "errata.json")

    val errataState: MutableStateFlow<ErrataMap> =
        MutableStateFlow<ErrataMap>(
            @Suppress("TooGenericExceptionCaught")
            try {
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    ErrataParser.parse(
                        JSONObject(
                            cacheFile.readText(Charsets.UTF_8)
                        )
                    )
                } else {
                    ErrataMap.EMPTY
                }
            } catch (t: Throwable) {
                // Catching Throwable covers unreadable files and malformed JSON alike, so building
                // the repository does not fail because of the cache.
                Log.w("ErrataRepository", "cache read failed; starting EMPTY", t)
                ErrataMap.EMPTY
            }
        )

    val errata: StateFlow<ErrataMap> = errataState.asStateFlow()
}
