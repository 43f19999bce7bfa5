package api

import org.json.JSONObject

/**
 * Registers the push [token] for this Android device via `/gms/push/register`.
 */
internal class PushRegistrar(private val client: ApiClient, private val token: String) {

    /**
     * Throws before any request when there is no JWT. The platform is always sent as android.
     */
    suspend fun register() {
        val jwt = client.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val url  = "https://api.example/gms/push/register"
        val body = JSONObject()
            .put("token",    token)
            .put("platform", "android")
            .toString()

        // The response body is ignored.
        client.postJson(url, body, jwt)
    }
}
