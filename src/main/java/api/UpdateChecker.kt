package api

import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Asks the backend whether a newer APK is available. Only the Android
 * fields — `wikUrl` + `wikAndroidPackage` — are read, and a result is
 * returned only when BOTH are populated, `wikUrl` starts with
 * `https://` and the package name passes a package-name regex.
 *
 * Any check that throws or has empty / invalid fields returns null.
 */
internal class UpdateChecker(private val client: ApiClient) {

    /**
     * Returns a `(wikUrl, packageName)` pair when the server reports an
     * update, else null. Never throws.
     */
    suspend fun check(): Pair<String, String>? {
        return try {
            // currentVersion is always sent as 0, so the request never reports the installed
            // version.
            val url = "https://api.backend.example/gms/update-check?currentVersion=0"
            // The JWT is null, so the check runs without a session.
            val resp = client.getJson(url, null, false)
            val j = JSONObject(resp)
            // Only accept an https:// link for the update banner.
            val wikUrl = j.optString("wikUrl")
                .takeIf { it.startsWith("https://") }
                ?: return null
            // Reject anything that isn't a valid Android package name.
            val pkgRaw = j.optString("wikAndroidPackage")
                .takeIf { PACKAGE_RE.matcher(it).matches() }
                ?: return null
            wikUrl to pkgRaw
        } catch (_: Exception) {
            // Network, status and JSON failures all end up here as null, so callers need no try.
            null
        }
    }

    private companion object {
        /**
         * Needs at least two dot-separated segments, each starting with a letter. For example,
         * "com.example.app" matches, while "app" and "com..app" do not.
         */
        val PACKAGE_RE = Pattern.compile(
            "^[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+$"
        )
    }
}

/** The update check as the block a coroutine runs (LoadHistoryJob hands it to withContext). */
@Suppress("UNUSED_PARAMETER")
internal fun UpdateChecker(client: ApiClient, completion: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Pair<String, String>? =
    { UpdateChecker(client).check() }
