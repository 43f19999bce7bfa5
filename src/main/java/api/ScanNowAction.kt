/*
 * Asks the admin endpoint to rescan tournament entries for one window and maps the reply to
 * forbidden, error or success results. A missing JWT returns an error before any request is sent.
 */
package api

import org.json.JSONObject

class ScanNowAction(private val client: GmsApiClient, private val window: String) {
    /** The form the entering-count load builds it in; [continuation] is not used. */
    constructor(client: GmsApiClient, window: String, continuation: Any?) : this(client, window)

    /** [scan] under the name the entering-count load calls. */
    suspend fun run(): Any = scan()

    suspend fun scan(): Any {
        // A null token returns at once, without a network call.
        val jwt = client.prefs.syncWithBackend() ?: return ScanErrorResult("No JWT - please connect wallet.")
        val body = JSONObject().put("window", window).toString()
        val (c, txt) = client.postJsonWithStatus(
            "https://relay.example/gms/admin/tournament/entries/scan-now", body,
            jwt
        )
        // A 403 is returned before the body is parsed, whatever the body holds.
        if (c == 403) return ScanForbidden
        // Non-2xx: report `detail`, falling back to `error`.
        val res = try {
            val j = JSONObject(txt)
            // With an error status the message is detail, then error, then "Scan failed." when
            // both are missing.
            if (c !in 200..299) { ScanErrorResult(j.optString("detail", j.optString("error", "Scan failed.")) )}
            else ScanSuccessResult(
                window        = j.optString("window", window) ?: window,
                registryPda   = j.optString("registryPda", "") ?: "",
                scanned       = j.optInt("scanned", 0),
                matched       = j.optInt("matched", 0),
                heliusCalls   = j.optInt("heliusCalls", 0),
                newRows       = j.optInt("newRows", 0),
                totalCached   = j.optInt("totalCached", 0),
            )
        } catch (_: Exception) {
            // When the body is not valid JSON, the message depends on the status: a 2xx status
            // reports an unexpected response, and any other status reports its HTTP code.
            ScanErrorResult(if (c in 200..299) "Unexpected response from server." else "Scan failed (HTTP $c).")
        }
        return res
    }
}
