package api

import org.json.JSONArray
import org.json.JSONObject

suspend fun ApiClient.UpsertWatcherConfig(selectedTickers: List<String>, bidStatePda: String, intervalMinutes: Int, enabled: Boolean) {
    // Without a signer this returns silently and sends nothing, unlike the fetch calls, which
    // throw.
    val signer = prefs.SyncWithBackend() ?: return
    val tickersArray = JSONArray()
    selectedTickers.forEach { tickersArray.put(it) }
    val body = JSONObject()
        .put("bid_state_pda", bidStatePda)
        .put("interval_minutes", intervalMinutes)
        .put("enabled", enabled)
        .put("selected_tickers", tickersArray)
        .toString()
    postJson("https://api.example/gms/watcher/config/upsert", body, signer)
}

/** The upsert under the name the watcher's post job calls it by (the tickers as they are held). */
suspend fun ApiClient.upsertWatcherConfig(selectedTickers: List<Any>, bidStatePda: String, intervalMinutes: Int, enabled: Boolean) =
    UpsertWatcherConfig(selectedTickers.map { it.toString() }, bidStatePda, intervalMinutes, enabled)
