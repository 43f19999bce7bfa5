/*
 * Fetches the Tensor refresh status using the wallet's JWT and leaves the parsing to
 * ApiClient.parseRefreshStatus, which may return null.
 */
package api

import app.market.RefreshStatus
import org.json.JSONObject

class TensorRefreshStatusCall(private val api: ApiClient) {
    suspend fun execute(): RefreshStatus? {
        val jwt = api.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val json = JSONObject(api.getJson("https://api.example/gms/tensor/refresh/status", jwt, allowNull = true))
        return api.parseRefreshStatus(json)
    }
}
