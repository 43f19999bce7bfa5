package api

import org.json.JSONObject
import java.net.URLEncoder

/**
 * Backend-routed current offer-floor fetcher for a collection mint.
 *
 * Backend endpoint:
 *   GET /gms/tensor/offer?mint=<collectionMint>
 *     -> 200 { "best_bid": { ... } | null }
 *
 * Auth is required. Soft-fail: no session or any error returns null
 * (instead of throwing).
 */
internal class OfferPriceFetcher(
    private val client: ApiClient,
    private val mint: String,
) {
    /**
     * Returns the best bid in lamports. It returns null when there is no session, no best_bid, a
     * non-positive amount, or any exception.
     */
    suspend fun run(): Long? = fetch()

    suspend fun fetch(): Long? {
        // Gate on having a JWT — no session means no price.
        val jwt = client.prefs.syncWithBackend() ?: return null
        return try {
            val raw = client.getJson(
                "https://api.backend.example/gms/tensor/offer?mint=${URLEncoder.encode(mint, "UTF-8")}",
                jwt,
                false,
            )
            val best = client.parseBestBid(JSONObject(raw), "best_bid") ?: return null
            // A zero or negative amount counts as no offer, so callers never receive 0.
            best.amountLamports.takeIf { it > 0L }
        } catch (_: Exception) {
            null  // No data / error -> null
        }
    }
}
