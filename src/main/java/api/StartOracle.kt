package api

import org.json.JSONObject

/**
 * `POST /gms/oracle/start` — open a new run with an empty body and
 * parse the oracle state the backend returns.
 */
internal class StartOracle(private val client: ApiClient) {
    suspend operator fun invoke(): Any {
        val jwt = client.prefs.syncWithBackend()
        // The body is an empty JSON object, not an empty string. The token may be null.
        val raw = client.postJson("https://backend.example/gms/oracle/start", "{}", jwt)
        return client.parseOracleState(JSONObject(raw))
    }
}
