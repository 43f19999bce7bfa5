/*
 * Fetches up to 25 transaction log entries for a wallet through the admin exec endpoint and
 * returns the parsed reply.
 */
package api

import org.json.JSONObject

class TxLogFetch(private val service: ApiClient, private val wallet: String) {
    suspend fun fetch(): JSONObject {
        // The token is passed on even when syncWithBackend gives null.
        val jwt = service.prefs.syncWithBackend()
        val body = JSONObject().put("op", "txlog").put("wallet", wallet).put("limit", 25).toString()
        return JSONObject(service.postJson("https://backend.example/gms/admin/exec", body, jwt))
    }
}
