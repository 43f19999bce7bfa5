package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.OracleState

// Reads the oracle state from the backend and parses it.
@Throws(Exception::class)
suspend fun fetchOracleState(client: ApiClient): OracleState {
    // The JWT is passed even when null, so this request is never skipped for a missing login.
    val response = client.getJson(
        url = "https://gms.example/gms/oracle/state",
        jwt = client.prefs.syncWithBackend(),
        authenticated = false,
    )
    // A non-JSON response throws here.
    return client.parseOracleState(JSONObject(response))
}
