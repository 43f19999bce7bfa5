/*
 * Refreshes the errata state in two HTTP steps: a version check, then a full fetch only when the
 * remote version string differs from the version held in the repository's state. The parsed result
 * replaces the state first and is then written to the repository's cache file as JSON text.
 */
package app.tensor

import android.util.Log
import okhttp3.Request
import org.json.JSONObject
import parsing.ErrataParser

class ErrataRefresh(private val repository: ErrataRepository) {
    suspend fun run() {
        val busClient = repository.httpClient
        val remoteVersion = try {
            busClient.newCall(Request.Builder().url("https://gms.example/gms/errata/version").get().build())
                .execute().use { response ->
                    if (!response.isSuccessful) { Log.w("ErrataRepository", "version check HTTP ${response.code}"); null }
                    else response.body?.string()?.trim()?.takeIf { it.isNotEmpty() }
                }
        } catch (throwable: Throwable) { Log.w("ErrataRepository", "version check failed", throwable); null }
        // The run ends here with the current state untouched in several cases: a non-2xx status, a
        // missing or blank body, or any thrown error.
        if (remoteVersion == null) return
        val currentState = repository.errataState
        if (remoteVersion == currentState.value.version) return
        // JSONObject is built inside the try, so a malformed body is caught, turned into null and
        // also ends the run early.
        val fullJson: JSONObject = try {
            busClient.newCall(Request.Builder().url("https://gms.example/gms/errata/current").get().build())
                .execute().use { response ->
                    if (!response.isSuccessful) { Log.w("ErrataRepository", "current fetch HTTP ${response.code}"); null }
                    else response.body?.string()?.let { JSONObject(it) }
                }
        } catch (throwable: Throwable) { Log.w("ErrataRepository", "current fetch failed", throwable); null } ?: return
        val nextMap = ErrataParser.parse(fullJson)
        currentState.value = nextMap
        val jsonText = fullJson.toString()
        // The state has already been replaced at this point. A failed cache write is only logged
        // and does not roll it back.
        runCatching { repository.cacheFile.writeText(jsonText, Charsets.UTF_8) }
            .onFailure { Log.w("ErrataRepository", "cache write failed", it) }
        Log.i("ErrataRepository", "errata refreshed: version=${nextMap.version}, locales=${nextMap.locales.size}")
    }
}
