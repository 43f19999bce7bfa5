/*
 * Posts a bid state, plus an optional collection mint, to the collection-floor-bid endpoint and
 * reduces the reply to one floor bid and the highest competing price. Failures come back as
 * NoneValue and parsed replies as Success.
 */
package api

import app.market.CollectionFloorBidEntry
import org.json.JSONObject

/**
 * Fetches the collection floor bid for a bid state and the highest
 * competing price. Returns [NoneValue] when there is no JWT, on a
 * non-2xx status or on an unparseable body.
 */
internal class FloorBidFetcher(
    private val client: ApiClient,
    private val bidStatePda: String,
    private val collectionMint: String?,
) {
    suspend fun fetch(): Any {
        val jwt = client.prefs.syncWithBackend() ?: return NoneValue
        val body = JSONObject()
            .put("bid_state_pda", bidStatePda)
            .also { o -> collectionMint?.let { o.put("collection_mint", it) } }
            .toString()
        val (status, raw) = client.postJsonWithStatus(
            url = "https://api.backend.example/gms/tensor/collection-floor-bid",
            bodyJson = body,
            jwt = jwt,
        )
        if (status !in 200..299) return NoneValue
        val j: JSONObject = try {
            JSONObject(raw)
        } catch (_: Exception) {
            return NoneValue
        }
        // This is read before the floor bid, so both Success paths below carry it even when there
        // is no floor bid.
        val highestCompeting = ApiClient.optLongOrNull("highest_competing_lamports", j)
        val fcb = j.optJSONObject("floor_collection_bid")
        if (fcb == null) {
            return Success(floorBid = null, highestCompetingLamports = highestCompeting)
        }
        val amount = fcb.optLong("amount_lamports", 0L)
        // A zero, negative or missing amount counts as no floor bid, not as a failure.
        if (amount <= 0L) {
            return Success(floorBid = null, highestCompetingLamports = highestCompeting)
        }
        val owner = fcb.optString("owner").takeIf { it.isNotEmpty() }
        // The reply's quantity and age are not read, so quantity is fixed at 1 and age is null.
        val floorBid = CollectionFloorBidEntry(
            amountLamports = amount,
            owner = owner,
            quantity = 1,
            ageSeconds = null,
        )
        return Success(floorBid = floorBid, highestCompetingLamports = highestCompeting)
    }
}
