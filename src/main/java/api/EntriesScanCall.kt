/*
 * Posts a batched tournament-entry scan and turns the HTTP status and JSON body into one
 * EntriesScanResult case. The cases are session expired, unreadable body, success with entries
 * grouped by ticker, no tournament, and a general error. These outcomes come back as values rather
 * than exceptions.
 */
package api

import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedHashMap

/** `POST /gms/tournament/entries/scan` batched entry scan — returns entries by ticker. */
class EntriesScanCall(
    private val repository: GmsApiClient,
    private val tickerGroups: List<List<String>>,
    private val window: String,
) {
    /**
     * Sends every group of [tickerGroups] as one trio, together with the scan [window], in a
     * single POST. The entries in the response are keyed by ticker.
     */
    suspend fun run(): EntriesScanResult {
        // Without a JWT no request is sent.
        val jwt = repository.prefs.syncWithBackend()
            ?: return EntriesScanResult.ErrorResult("No JWT - please connect wallet")

        // Each inner list becomes an object with a "tickers" array. For example, [[A,B,C]] with
        // window "24h" gives {"trios":[{"tickers":["A","B","C"]}],"window":"24h"}.
        val trios = JSONArray()
        tickerGroups.forEach { group ->
            val arr = JSONArray()
            group.forEach { arr.put(it) }
            trios.put(JSONObject().put("tickers", arr))
        }
        val payload = JSONObject()
            .put("trios", trios)
            .put("window", window)
            .toString()

        val (code, body) = repository.postJsonWithStatus(
            "https://gms.gamestudio.example/gms/tournament/entries/scan",
            payload,
            jwt,
        )
        // A 403 is checked before parsing, so its body is never read.
        if (code == 403) return EntriesScanResult.SessionExpired
        // For an unparseable body, the message depends on whether the status was in the 2xx range.
        val json = try { JSONObject(body) } catch (_: Exception) {
            return EntriesScanResult.ErrorResult(
                if (code in 200..299) "Unexpected response from server." else "Tournament-entries scan failed (HTTP $code).",
            )
        }

        if (code in 200..299) {
            val entriesJson = json.optJSONObject("entries") ?: JSONObject()
            // `linkedMapOf` keeps tickers in the order the response object's keys iterate.
            val map = linkedMapOf<String, List<TournamentEntryHit>>()
            val it = entriesJson.keys()
            while (it.hasNext()) {
                val ticker = it.next()
                // A ticker whose value isn't an array is skipped, and so is any array item that
                // isn't an object. Missing hit fields default to an empty string or 0.
                val arr = entriesJson.optJSONArray(ticker) ?: continue
                val list = ArrayList<TournamentEntryHit>(arr.length())
                for (i in 0 until arr.length()) {
                    val o = arr.optJSONObject(i) ?: continue
                    list.add(
                        TournamentEntryHit(
                            wallet = o.optString("wallet", ""),
                            sig = o.optString("sig", ""),
                            blockTime = o.optLong("blockTime", 0L),
                        ),
                    )
                }
                map[ticker] = list
            }
            // A missing scannedTournament or stats object yields empty strings and zeros instead
            // of failing.
            val st = json.optJSONObject("scannedTournament")
            val stats = json.optJSONObject("stats")
            return EntriesScanResult.ScanSuccess(
                entriesByTicker = map,
                scannedTournamentName = st?.optString("name") ?: "",
                scannedWindowFromMs = st?.optLong("windowFromMs", 0L) ?: 0L,
                scannedWindowToMs = st?.optLong("windowToMs", 0L) ?: 0L,
                heliusCalls = stats?.optInt("heliusCalls", 0) ?: 0,
                scanned = stats?.optInt("scanned", 0) ?: 0,
                matched = stats?.optInt("matched", 0) ?: 0,
                registryPda = stats?.optString("registryPda", "") ?: "",
                newRows = stats?.optInt("newRows", 0) ?: 0,
            )
        }

        val err = json.optString("error", "")
        // Only these two error codes get their own case. Any other failure shows "detail", then
        // "error", then a fixed fallback text.
        if (err == "NO_CURRENT_TOURNAMENT" || err == "NO_PREVIOUS_TOURNAMENT") {
            return EntriesScanResult.NoTournament(err)
        }
        return EntriesScanResult.ErrorResult(json.optString("detail", json.optString("error", "Scan failed.")))
    }
}
