package api

import android.util.Log
import kotlinx.coroutines.CancellationException
import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.CardSnapshotResponse

class FetchCardSnapshot(
    private val client: ApiClient,
    private val since: Long?,
    private val refresh: Boolean,
) {

    suspend operator fun invoke(): CardSnapshotResponse {
        // Any failure, including getting the JWT, is caught below, so this call never throws.
        return try {
            val jwt = client.prefs.getOrRefreshJwt()
            // A null, zero or negative since requests the full snapshot. Only a positive value is
            // added as a query parameter.
            val path = if (since != null && since > 0L) {
                "https://gms.example/gms/cards/snapshot?since=$since"
            } else {
                "https://gms.example/gms/cards/snapshot"
            }
            val body = client.getJson(path, jwt, refresh)
            val o = JSONObject(body)
            // A JSON body with an `error` field is a soft failure: return an empty batch.
            if (o.has("error")) {
                Log.w("GmsCardSnapshot", "soft-error response: ${o.optString("error")}")
                return CardSnapshotResponse()
            }
            val parsed = ApiClient.parseCardBatch(o)
            // Only full-sync, non-empty batches are persisted.
            if (parsed.isFullSync && parsed.cards.isNotEmpty()) {
                // The raw body is cached rather than the parsed result.
                client.writeSnapshotCache(body)
            }
            parsed
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any failure is logged and yields an empty batch instead of throwing.
            Log.w("GmsCardSnapshot", "fetch/parse failed: ${e.javaClass.simpleName}: ${e.message}")
            CardSnapshotResponse()
        }
    }
}
