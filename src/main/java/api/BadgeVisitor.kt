package api

import org.json.JSONObject

/**
 * Reports a visit to [project] via `/gms/badges/visit`.
 * Returns the server's `added` flag, false when it is absent.
 */
internal class BadgeVisitor(private val client: ApiClient,
                            private val project: String) {

    suspend fun visit(): Boolean {
        val jwt = client.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val url  = "https://api.example/gms/badges/visit"
        val body = JSONObject().apply { put("project", project) }.toString()
        val resp = client.postJson(url, body, jwt)
        // A missing added key, or one that is neither a boolean nor its string form, yields false.
        // A response that isn't a JSON object throws.
        return JSONObject(resp).optBoolean("added", false)
    }
}
