package api

import okhttp3.Request

/**
 * DELETE /gms/tournament/entry/:entryId — cancel a tournament entry.
 * A 401 is reported to the auth session monitor; any non-2xx response
 * throws.
 */
internal class DeleteTournamentEntry(
    private val client: TournamentApi,
    private val entryId: Long,
) {
    suspend operator fun invoke(): Any {
        val jwt = client.prefs.syncWithBackend()
        val req = Request.Builder()
            .url("https://backend.example/gms/tournament/entry/$entryId")
            .delete()
        if (jwt != null) req.addHeader("Authorization", "Bearer $jwt")
        val response = client.okHttpClient.newCall(req.build()).execute()
        // The body is read before the status check so a failure message can include it. A missing
        // body becomes an empty string.
        val responseText = response.body?.string() ?: ""

        if (response.code == 401) {
            // tryEmit does not suspend. If the flow cannot take the event it is dropped, and the
            // 401 still throws below.
            client.authSessionMonitor.clicks.tryEmit(Unit)
        }
        if (!response.isSuccessful) {
            throw Exception("HTTP ${response.code}: $responseText")
        }

        // Reached only for 2xx responses.
        return true
    }
}
