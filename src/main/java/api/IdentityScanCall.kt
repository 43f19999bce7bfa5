/*
 * Asks the backend to scan one registry for the signed-in wallet and turns the JSON reply into an
 * IdentityScanResult.
 */
package api

import xyz.elmetor.gibmemestrategist.schemes.IdentityScanResult

/**
 * POST /gms/identity/scan for [registry]. Throws when no JWT is available.
 */
class IdentityScanCall(
    private val api: ApiClient,
    private val registry: String,
) {
    suspend fun execute(): IdentityScanResult {
        val jwt = api.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val raw = api.postJson(
            "https://api.example/gms/identity/scan",
            org.json.JSONObject().put("registry", registry).toString(),
            jwt,
        )
        // The reply must carry registry and scannedAt, because getString and getLong throw
        // JSONException when a key is missing.
        val json = org.json.JSONObject(raw)
        return IdentityScanResult(
            registry  = json.getString("registry"),
            name      = ApiClient.optNonEmptyString("name", json),
            scannedAt = json.getLong("scannedAt"),
        )
    }
}
