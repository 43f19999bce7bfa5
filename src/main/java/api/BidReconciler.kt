package api

import app.market.UserBid
import org.json.JSONObject

/**
 * Client for the Tensor bid reconciliation endpoint. Returns the bids the
 * backend reports for the signed-in user as a typed list of [UserBid].
 */
internal class BidReconciler(private val client: ApiClient) {

    /**
     * Hit `POST /gms/tensor/bids/reconcile` and parse the `bids` array.
     * Throws when there is no JWT or on transport / decode failure.
     */
    suspend fun reconcile(): List<UserBid> {
        // Reconcile must run authenticated; with no session there is no JWT,
        // so throw and let the caller decide what to show.
        val jwt = client.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        // The request body is an empty JSON object, so the JWT is the only thing that identifies
        // whose bids come back.
        val body = client.postJson(
            url = "https://api.backend.example/gms/tensor/bids/reconcile",
            bodyJson = "{}",
            jwt = jwt,
        )
        // getJSONArray throws when "bids" is missing or is not an array, so a malformed response
        // raises an exception instead of giving an empty list.
        val arr = JSONObject(body).getJSONArray("bids")
        val out = mutableListOf<UserBid>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            // A missing or non-array "tickers" value gives an empty list, never null.
            val tickersOnMint = o.optJSONArray("tickers")?.let { arr2 ->
                List(arr2.length()) { idx -> arr2.getString(idx) }
            } ?: emptyList()
            // Only bid_state_pda is required, because getString throws when it is absent. Every
            // other field falls back to a default: mode "collection", escrow_mode "per_bid",
            // status "open", and numbers 0.
            out.add(UserBid(
                bidId = o.optString("bid_id", ""),
                bidStatePda = o.getString("bid_state_pda"),
                collectionMint = ApiClient.optNonEmptyString("collection_mint", o),
                collectionLabel = ApiClient.optNonEmptyString("collection_label", o),
                mode = o.optString("mode", "collection"),
                tickers = tickersOnMint,
                priceLamports = o.optLong("price_lamports", 0L),
                cap = o.optInt("cap", 0),
                filledCount = o.optInt("filled_count", 0),
                escrowLamports = o.optLong("escrow_lamports", 0L),
                escrowMode = o.optString("escrow_mode", "per_bid"),
                expiresAt = o.optLong("expires_at", 0L),
                placedAt = o.optLong("placed_at", 0L),
                status = o.optString("status", "open"),
                brokerRecipient = ApiClient.optNonEmptyString("broker_recipient", o),
                txSignature = ApiClient.optNonEmptyString("tx_signature", o),
            ))
        }
        return out
    }
}
