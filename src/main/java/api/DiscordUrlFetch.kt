/*
 * Reads the Discord link from the update-check endpoint, returning null on any failure.
 */
package api

import org.json.JSONObject

class DiscordUrlFetch(private val service: ApiClient) {
    suspend fun fetch(): String? {
        return try {
            val body = service.getJson("https://backend.example/gms/update-check?currentVersion=0", null, false)
            val raw = JSONObject(body).optString("discordUrl")
            // Only https links are accepted, so an empty or other value yields null.
            if (raw.startsWith("https://")) raw else null
        } catch (_: Exception) {
            null
        }
    }
}
