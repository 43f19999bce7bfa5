/*
 * Requests the user's listings with a JWT and maps each element of `listings` into a UserListing,
 * keeping the server's order. Within each element only `mint` is required. Text fields go through
 * the client's optNonEmptyString helper, and lamport strings are converted with toLongOrNull.
 */
package api

import app.market.UserListing
import org.json.JSONObject

/**
 * Fetches `/gms/tensor/listings`.
 *
 * Lamport amounts arrive as strings; missing or unparsable ones become 0,
 * except the purchase price, which becomes null.
 */
internal class ListingsFetcher(private val client: ApiClient) {

    /**
     * Throws when no JWT is available, when `listings` is missing, or when an element has no
     * `mint`. An empty array returns an empty list.
     */
    suspend fun fetch(): List<UserListing> {
        val jwt = client.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val body = client.getJson("https://api.example/gms/tensor/listings", jwt,
                                  retryOn401 = false)

        val obj = JSONObject(body)
        val arr  = obj.getJSONArray("listings")
        val listings = buildList {
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // For example, price_lamports "1500000000" becomes 1500000000, while "1.5" fails
                // toLongOrNull and becomes 0. A stored 0 can therefore mean missing, unparsable or
                // an actual zero. rarityRank is null when the key is missing or null, and also
                // when the value is 0 or negative.
                add(UserListing(
                    mint                = o.getString("mint"),
                    ticker              = client.optNonEmptyString("ticker", o),
                    collection          = client.optNonEmptyString("collection", o),
                    collectionLabel     = client.optNonEmptyString("collection_label", o),
                    collectionSlug      = client.optNonEmptyString("collection_slug", o),
                    imageUri            = client.optNonEmptyString("image_uri", o),
                    priceLamports       = client.optNonEmptyString("price_lamports", o)?.toLongOrNull() ?: 0L,
                    priceAllInLamports  = client.optNonEmptyString("price_all_in_lamports", o)?.toLongOrNull() ?: 0L,
                    listedAt            = o.optLong("listed_at", 0L),
                    txSignature         = client.optNonEmptyString("tx_signature", o),
                    // Non-positive ranks count as no rank.
                    rarityRank          = if (o.has("rarity_rank") && !o.isNull("rarity_rank"))
                                              o.optInt("rarity_rank", 0).takeIf { it > 0 }
                                          else null,
                    lastSaleLamports    = client.optNonEmptyString("last_sale_lamports", o)?.toLongOrNull() ?: 0L,
                    lastSaleAt          = o.optLong("last_sale_at", 0L),
                    floorLamports       = client.optNonEmptyString("floor_lamports", o)?.toLongOrNull() ?: 0L,
                    floorSource         = client.optNonEmptyString("floor_source", o),
                    purchasePriceLamports = client.optNonEmptyString("purchase_price_lamports", o)?.toLongOrNull(),
                ))
            }
        }

        // listedAt and lastSaleAt are read as numbers with optLong rather than as strings, so a
        // missing value becomes 0.
        return listings
    }
}
