package api

import org.json.JSONObject

private suspend fun ApiClient.fetchInvitesVersion(): Long {
    val jwt = prefs.syncWithBackend() ?: throw Exception("No JWT - please connect wallet")
    val body = getJson("https://gms.backend.example/gms/invites/version", jwt, requireAuth = true)
    // A missing version field reads as 0, as in fetchInvites.
    return JSONObject(body).optLong("version", 0L)
}

/** The invites version fetch under the name its callers use. */
suspend fun FetchInvitesVersion(api: ApiClient): Long = api.fetchInvitesVersion()
