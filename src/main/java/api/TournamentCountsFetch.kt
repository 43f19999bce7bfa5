/*
 * Sends the tickers as a JSON array plus the window string in a POST with the user's JWT. The
 * status code and body are then turned into one SealedResult: ErrorOutcome, DefaultShape or
 * RegistryStats.
 */
package api

import org.json.JSONArray
import org.json.JSONObject

// Queries the tournament entry counts for the given tickers and window. A 403
// reply maps to DefaultShape; other failures become an ErrorOutcome.
@Throws(Exception::class)
suspend fun fetchTournamentCounts(
    client: ApiClient,
    tickers: List<String>,
    window: String,
): SealedResult {
    val jwt = client.prefs.syncWithBackend()
        ?: return ErrorOutcome(
            "No JWT - please connect wallet",
        )

    val tickersArray = JSONArray()
    for (ticker in tickers) {
        tickersArray.put(ticker)
    }

    val body = JSONObject().run {
        put("tickers", tickersArray)
        put("window", window)
        toString()
    }

    val (code, responseBody) = ApiClient.postJsonWithStatus(
        client,
        "https://gms.example/gms/tournament/entries/counts",
        body,
        jwt,
    )
    // The 403 check comes before parsing, so the body of that reply is never read.
    if (code == 403) return DefaultShape

    // An unreadable body is reported by status class. A 2xx gives the unexpected-response message,
    // and anything else, e.g. 500, gives "Counts query failed (HTTP 500).".
    val json = try {
        JSONObject(responseBody)
    } catch (e: Exception) {
        return ErrorOutcome(
            if (code in 200..299) "Unexpected response from server." else "Counts query failed (HTTP $code).",
        )
    }

    // For a readable non-2xx reply the message prefers detail, then error, then a fixed text.
    if (code !in 200..299) {
        return ErrorOutcome(json.optString("detail", json.optString("error", "Counts query failed.")))
    }

    // Missing fields default to zero or empty, and status defaults to OK.
    return RegistryStats(
        count = json.optInt("count", 0),
        distinctWallets = json.optInt("distinctWallets", 0),
        lastEntryMs = json.optLong("lastEntryMs", 0L),
        registryPda = json.optString("registryPda", "") ?: "",
        status = json.optString("status", "OK") ?: "OK",
        totalEntries = json.optInt("totalEntries", 0),
        predictedRoundCount = json.optInt("predictedRoundCount", 0),
    )
}
