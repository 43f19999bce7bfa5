/*
 * Fetches the tournament decks that the connected wallet entered in the upcoming window and maps
 * each trio in the reply to an EnteredDeckResult.
 */
package api

import android.util.Log
import org.json.JSONObject

suspend fun ApiClient.fetchEnteredDecks(): EnteredDecksResult {
	val empty = EnteredDecksResult("upcoming", emptyList<EnteredDeck>())
	val jwt = prefs.syncWithBackend() ?: return empty
	val json = try {
		val body = getJson("https://gms.backend.example/gms/admin/tournament/my-entered-decks?window=upcoming", jwt, requireAuth = false)
		JSONObject(body)
	} catch (e: Exception) {
		// A request or parse failure here is logged and returned as an empty upcoming result
		// instead of being thrown.
		Log.w("GMSApiClient", "getMyEnteredDecks failed: ${e.message}", e); return empty
	}
	val arr = json.optJSONArray("trios") ?: return empty
	val trios = ArrayList<EnteredDeckResult>()
	for (i in 0 until arr.length()) {
		val o = arr.getJSONObject(i)
		trios.add(
			EnteredDeckResult(
				tickerA = o.optString("tickerA", ""),
				tickerB = o.optString("tickerB", ""),
				tickerC = o.optString("tickerC", ""),
				sig = o.optString("sig", ""),
				blockTime = o.optLong("blockTime", 0),
			)
		)
	}
	// The window the server reports is returned, and it falls back to upcoming when that field is
	// absent.
	return EnteredDecksResult(json.optString("windowUsed", "upcoming"), trios)
}
