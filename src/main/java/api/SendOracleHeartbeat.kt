package api

import org.json.JSONObject

/**
 * `POST /gms/oracle/heartbeat` — report the consumed seconds and parse
 * the oracle state the backend returns.
 */
internal class SendOracleHeartbeat(
    private val client: ApiClient,
    private val consumedSeconds: Long,
) {
    suspend operator fun invoke(): Any {
        val jwt = client.prefs.syncWithBackend()
        // A Long renders as bare digits, so the template gives valid JSON, e.g.
        // {"consumedSeconds":90}.
        val body = "{\"consumedSeconds\":$consumedSeconds}"
        val raw = client.postJson("https://backend.example/gms/oracle/heartbeat", body, jwt)
        return client.parseOracleState(JSONObject(raw))
    }
}
