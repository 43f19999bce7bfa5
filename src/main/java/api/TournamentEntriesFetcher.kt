/*
 * Fetches the entries of one tournament window, parses each entry through the API's parseEntry,
 * and attaches alive and total bracket counts when the reply has them.
 */
package api

import org.json.JSONObject
import tournament.TournamentWindow2

/** GET /gms/tournament/entries for the given window, plus the optional bracket counts. */
class TournamentEntriesFetcher(private val api: TournamentApi, private val window: TournamentWindow2) {
    suspend fun fetch(): TournamentEntriesPayload {
        val jwt = api.prefs.syncWithBackend()
        // The window's queryValue() result is placed in the query string as is, and the JWT is
        // passed on even when null.
        val txt = api.fetchText("https://relay.example/gms/tournament/entries?window=${window.queryValue()}", jwt)
        val root = JSONObject(txt)
        val arr = root.optJSONArray("entries")
        // The list is sized to the array length, or 0 when entries is absent, in which case the
        // result has no entries.
        val entries = ArrayList<Any>(arr?.length() ?: 0)
        arr?.let {
            for (i in 0 until it.length()) {
                // Each element must be a JSON object; getJSONObject throws otherwise and fails the
                // whole fetch.
                entries.add(api.parseEntry(it.getJSONObject(i)))
            }
        }
        val bracketObj = root.optJSONObject("bracket")
        // bracket is null when the reply has no bracket object; a present one with missing fields
        // counts 0 alive of 0 total.
        val bracket = bracketObj?.let { TournamentBracketCounts(it.optInt("alive", 0), it.optInt("total", 0)) }
        val entriesPayload = TournamentEntriesPayload(entries, bracket)
        return entriesPayload
    }
}
