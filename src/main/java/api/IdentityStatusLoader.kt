/*
 * Fetches the identity status endpoint with the stored JWT and builds an IdentityStatus from the
 * JSON body. Only the wallet field is required; the other fields are read optionally, so a reply
 * without them still parses, and displayIdentity defaults to "pubkey".
 */
package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.IdentityStatus

/**
 * Loads the caller's identity status: wallet, resolved names, display
 * identity and last scan timestamp.
 */
internal class IdentityStatusLoader(private val client: ApiClient) {
    suspend fun load(): IdentityStatus {
        // Without a JWT the load fails by throwing rather than returning an error value, and a
        // missing wallet key also throws from getString.
        val jwt = client.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val json = JSONObject(client.getJson("https://api.example/gms/identity/status", jwt, false))
        return IdentityStatus(
            wallet = json.getString("wallet"),
            skrName = ApiClient.optNonEmptyString("skrName", json),
            solName = ApiClient.optNonEmptyString("solName", json),
            username = ApiClient.optNonEmptyString("username", json),
            displayIdentity = json.optString("displayIdentity", "pubkey"),
            lastScannedAt = ApiClient.optLongOrNull("lastScannedAt", json),
        )
    }
}
