package api

import org.json.JSONObject

/**
 * `POST /gms/oracle/reconcile` — send the close time and the consumed
 * seconds, and parse the oracle state the backend returns.
 */
internal class ReconcileOracle(
    private val client: ApiClient,
    private val closedAtMs: Long,
    private val consumedSeconds: Long,
) {
    suspend operator fun invoke(): Any {
        // The token may be null and is passed to postJson unchanged.
        val jwt = client.prefs.syncWithBackend()
        // Both values are Longs, so no escaping is needed, e.g.
        // {"closedAtMs":1000,"consumedSeconds":60}.
        val body = "{\"closedAtMs\":$closedAtMs,\"consumedSeconds\":$consumedSeconds}"
        val raw = client.postJson("https://backend.example/gms/oracle/reconcile", body, jwt)
        return client.parseOracleState(JSONObject(raw))
    }
}
