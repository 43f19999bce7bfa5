/*
 * Fetches the tournament window with the stored JWT and builds a TournamentWindow from the current
 * and upcoming tournaments and the scrape fields.
 */
package api

import api.ApiClient.Companion.optLongOrNull
import api.ApiClient.Companion.optStringOrNull
import org.json.JSONObject
import tournament.TournamentWindow

/**
 * GET /gms/tournament/window. Reads the `current` and `upcoming`
 * tournaments, `scraped_at`, `scrape_status` (defaults to "error")
 * and `scrape_error_detail`.
 */
class TournamentWindowFetcher(private val api: TournamentApi) {
    suspend fun fetch(): TournamentWindow {
        val jwt = api.prefs.syncWithBackend()
        val txt = api.fetchText("https://relay.example/gms/tournament/window", jwt)
        val root = JSONObject(txt)
        // optJSONObject gives null for a missing current or upcoming block, and that null is
        // handed to parseTournament. scrapedAt and scrapeError are read through the helpers that
        // return null.
        val window = TournamentWindow(current = TournamentApi.parseTournament(root.optJSONObject("current")), upcoming = TournamentApi.parseTournament(root.optJSONObject("upcoming")), scrapedAt = optLongOrNull("scraped_at", root), scrapeStatus = root.optString("scrape_status", "error"), scrapeError = optStringOrNull("scrape_error_detail", root))
        return window
    }
}
