package api

import org.json.JSONObject

/** Poll on-chain status for a previously-returned txSignature.
 *  Returns the server's `status`, defaulting to "pending". */
suspend fun ApiClient.fetchTxStatus(txSignature: String): String {
    val jwt = prefs.syncWithBackend()
    if (jwt == null) throw Exception("No JWT - please connect wallet")
    // The signature goes into the path unescaped, so it must contain no URL-reserved characters.
    val resp = getJson("https://backend.example/gms/tx/status/$txSignature", jwt)
    return JSONObject(resp).optString("status", "pending")
}
