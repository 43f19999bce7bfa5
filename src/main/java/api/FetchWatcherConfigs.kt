package api

import app.watcher.WatcherConfig
import org.json.JSONObject

/**
 * GET /gms/watcher/configs — user's watcher config list.
 */
internal class FetchWatcherConfigs(private val client: ApiClient) {
    /**
     * Returns an empty list when there is no session token or no configs array, without raising an
     * error.
     */
    suspend operator fun invoke(): Any {
        // Without a token no request is made.
        val jwt = client.prefs.syncWithBackend() ?: return emptyList<WatcherConfig>()
        val body = client.getJson("https://backend.example/gms/watcher/configs", jwt, requireAuth = false)
        val arr = JSONObject(body).optJSONArray("configs") ?: return emptyList<WatcherConfig>()
        val out = mutableListOf<WatcherConfig>()
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            val tickers = mutableListOf<String>()
            val tArr = o.optJSONArray("selected_tickers")
            if (tArr != null) {
                for (j in 0 until tArr.length()) {
                    val t = tArr.optString(j)
                    // Empty ticker strings are skipped rather than stored.
                    if (t.isNotEmpty()) tickers.add(t)
                }
            }
            out.add(
                WatcherConfig(
                    bidStatePda = o.optString("bid_state_pda"),
                    intervalMinutes = o.optInt("interval_minutes"),
                    enabled = o.optBoolean("enabled", false),
                    selectedTickers = tickers,
                    0L,
                    null,
                    null,
                ),
            )
        }
        return out
    }
}
