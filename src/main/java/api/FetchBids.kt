/*
 * Fetches the user's bids with the backend JWT and turns each entry of the bids array into a
 * UserBid, in array order. Only bid_state_pda is required for each entry. Other fields fall back
 * to defaults: mode "collection", escrow mode "per_bid", status "open", zero for numbers, or
 * optNonEmptyString's result.
 */
package api

import app.market.UserBid
import org.json.JSONObject

suspend fun ApiClient.FetchBids(): List<UserBid> {
    // With no token, the call throws before the request is made.
    val signer = prefs.SyncWithBackend() ?: throw Exception("No JWT - please connect wallet")
    val json = JSONObject(getJson("https://api.example/gms/tensor/bids", signer, false))
    // A reply without a bids array throws here instead of returning an empty list.
    val bidsArray = json.getJSONArray("bids")
    return buildList<UserBid> {
        for (i in 0 until bidsArray.length()) {
            val bid = bidsArray.getJSONObject(i)
            // A missing tickers array gives an empty list, and each element is read as a string.
            val tickersJson = bid.optJSONArray("tickers")
            val tickers = tickersJson?.let {
                (0 until it.length()).map { idx -> it.getString(idx) }
            } ?: emptyList()

            add(
                UserBid(
                    bidId = bid.optString("bid_id", ""),
                    bidStatePda = bid.getString("bid_state_pda"),
                    collectionMint = optNonEmptyString("collection_mint", bid),
                    collectionLabel = optNonEmptyString("collection_label", bid),
                    mode = bid.optString("mode", "collection"),
                    tickers = tickers,
                    priceLamports = bid.optLong("price_lamports", 0),
                    cap = bid.optInt("cap", 0),
                    filledCount = bid.optInt("filled_count", 0),
                    escrowLamports = bid.optLong("escrow_lamports", 0),
                    escrowMode = bid.optString("escrow_mode", "per_bid"),
                    expiresAt = bid.optLong("expires_at", 0),
                    placedAt = bid.optLong("placed_at", 0),
                    status = bid.optString("status", "open"),
                    brokerRecipient = optNonEmptyString("broker_recipient", bid),
                    txSignature = optNonEmptyString("tx_signature", bid)
                )
            )
        }
    }
}
