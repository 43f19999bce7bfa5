/*
 * Posts an identity display value to the backend; the response is ignored.
 */
package api

import org.json.JSONObject

suspend fun ApiClient.displayIdentity(value: String?) {
    val jwt = prefs.syncWithBackend()
    // Without a JWT, throws before sending.
    if (jwt == null) throw Exception("No JWT - please connect wallet")
    postJson("https://backend.example/gms/identity/display", JSONObject().put("value", value).toString(), jwt)
}
