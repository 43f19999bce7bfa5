package api

import org.json.JSONObject

class WatcherConfigRemover(
    private val client: ApiClient,
    private val bidStatePda: String
) {

    suspend fun remove() {
        // Without a token there is nothing to remove on the backend.
        val token = client.prefs.syncWithBackend() ?: return
        val body = JSONObject().put("bid_state_pda", bidStatePda).toString()
        // Whatever postJson returns is discarded, so callers learn nothing of the outcome.
        ApiClient.postJson(client, "https://backend.example/gms/watcher/config/remove", body, token)
    }
}
