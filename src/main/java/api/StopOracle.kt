package api

import org.json.JSONObject

/**
 * `POST /gms/oracle/stop` — close the run. The optional
 * [consumedSeconds] is sent only when supplied.
 */
internal class StopOracle(
    private val client: ApiClient,
    private val consumedSeconds: Long?,
) {
    suspend operator fun invoke(): Any {
        val jwt = client.prefs.syncWithBackend()
        // A null value leaves the key out entirely instead of sending null. Zero is still sent, as
        // {"consumedSeconds":0}.
        val body = if (consumedSeconds != null) {
            "{\"consumedSeconds\":$consumedSeconds}"
        } else {
            "{}"
        }
        val raw = client.postJson("https://backend.example/gms/oracle/stop", body, jwt)
        return client.parseOracleState(JSONObject(raw))
    }
}
