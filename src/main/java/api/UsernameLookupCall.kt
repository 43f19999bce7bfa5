package api

import org.json.JSONObject

/**
 * Posts the value (JSON null when blank) to the username endpoint and returns
 * the `value` field of the response, or null.
 */
suspend fun ApiClient.lookupUsername(pubkey: String?): String? {
    // No request is made without a token; a missing JWT throws.
    val jwt = prefs.syncWithBackend()
    if (jwt == null) throw Exception("No JWT - please connect wallet")
    // Null and blank pubkeys both send an explicit JSON null, so `value` is always present in the
    // body.
    val body = JSONObject().put("value", if (pubkey == null || pubkey.isBlank()) JSONObject.NULL else pubkey).toString()
    val resp = postJson("https://backend.example/gms/identity/username", body, jwt)
    return JSONObject(resp).optNonEmptyString("value")
}
