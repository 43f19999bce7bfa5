/*
 * Triggers a Tensor sync on the backend and parses the reply into a refresh status.
 */
package api

import app.market.RefreshStatus
import org.json.JSONObject

/** Manually trigger a Tensor sync. */
suspend fun ApiClient.refreshTensor(): RefreshStatus {
    val jwt = prefs.syncWithBackend()
    // Throws before posting when there is no JWT.
    if (jwt == null) throw Exception("No JWT - please connect wallet")
    val resp = postJson("https://backend.example/gms/tensor/refresh", "{}", jwt)
    return parseRefreshStatus(JSONObject(resp))
}
