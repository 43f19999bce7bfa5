/*
 * Gets a JWT from the client's preferences, requests the tensor board and turns the JSON into a
 * TensorBoardResponse. Each element of `rows` becomes one TensorBoardRow: only `ticker` is read
 * with a strict getter, other fields go through the client's optional-value helpers, and the two
 * bid fields go through parseBestBid. The top-level `sort`, `count` and `as_of` are also read
 * strictly. fetch is a suspend function, so it must run inside a coroutine.
 */
package api

import app.market.TensorBoardResponse
import app.market.TensorBoardRow
import org.json.JSONObject

/**
 * Fetches `/gms/tensor/board` sorted by [sort], up to 110 rows.
 */
internal class BoardFetcher(private val client: ApiClient,
                            private val sort: String) {

    /**
     * Throws when no JWT is available, or when `rows`, a row's `ticker`, `sort`, `count` or
     * `as_of` is missing, because strict org.json getters throw JSONException on missing keys.
     */
    suspend fun fetch(): TensorBoardResponse {
        // A token must be in hand before the request; a null result stops the call with an
        // exception asking the user to connect a wallet.
        val jwt = client.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        // sort is inserted verbatim with no URL encoding, so it must already be a valid query
        // value.
        val url = "https://api.example/gms/tensor/board" +
                  "?sort=$sort&limit=110"
        // The request is made with retryOn401 set to false, so this call does not ask getJson to
        // retry after a 401.
        val body = client.getJson(url, jwt, retryOn401 = false)

        val json  = JSONObject(body)
        // An empty array yields an empty rows list, not an error.
        val arr   = json.getJSONArray("rows")
        // Rows keep the order the server sent them in; nothing is re-sorted or trimmed here.
        val rows  = buildList {
            for (i in 0 until arr.length()) {
                // A non-object element throws and fails the whole fetch instead of skipping that
                // one row.
                val o = arr.getJSONObject(i)
                // `best_bid` and `lowest_bid` go through the same parseBestBid parser, each under
                // its own key.
                add(TensorBoardRow(
                    ticker            = o.getString("ticker"),
                    sbpScore          = client.optDoubleOrNull("sbp_score", o),
                    regime            = client.optNonEmptyString("regime", o),
                    currentPower      = client.optDoubleOrNull("current_power", o),
                    buyScore          = client.optDoubleOrNull("buy_score", o),
                    buyBand           = client.optNonEmptyString("buy_band", o),
                    suggestedMaxFloor = client.optLongOrNull("suggested_max_floor", o),
                    buySource         = client.optNonEmptyString("buy_source", o),
                    floorLamports     = client.optLongOrNull("floor_lamports", o),
                    numListed         = client.optIntOrNull("num_listed", o),
                    floorSource       = client.optNonEmptyString("floor_source", o),
                    floorFetchedAt    = client.optLongOrNull("floor_fetched_at", o),
                    median30dLamports = client.optLongOrNull("median30d_lamports", o),
                    salesCount30d     = client.optIntOrNull("sales_count_30d", o),
                    lastSaleLamports  = client.optLongOrNull("last_sale_lamports", o),
                    lastSaleAt        = client.optLongOrNull("last_sale_at", o),
                    sellScore         = client.optDoubleOrNull("sell_score", o),
                    holdingsCount     = client.optIntOrNull("holdings_count", o),
                    suggestedSellLamports = client.optLongOrNull("suggested_sell_lamports", o),
                    rLongRank         = client.optIntOrNull("r_long_rank", o),
                    rLongTotal        = client.optDoubleOrNull("r_long_total", o),
                    rShortRank        = client.optIntOrNull("r_short_rank", o),
                    rShortTotal       = client.optDoubleOrNull("r_short_total", o),
                    powerScore        = client.optDoubleOrNull("power_score", o),
                    powerTier         = client.optNonEmptyString("power_tier", o),
                    peakUsed          = client.optDoubleOrNull("peak_used", o),
                    buyTier           = client.optNonEmptyString("buy_tier", o),
                    scoreMax          = client.optDoubleOrNull("score_max", o),
                    trendMaxD         = client.optIntOrNull("trend_max_d", o),
                    deltaNowMax       = client.optDoubleOrNull("delta_now_max", o),
                    allTraitsBidLamports =
                        client.optLongOrNull("all_traits_bid_lamports", o),
                    bestBid           = client.parseBestBid(o, "best_bid"),
                    lowestBid         = client.parseBestBid(o, "lowest_bid"),
                ))
            }
        }
        // count is taken as the server reports it rather than from rows.size, so the two can
        // differ. boardChecksum uses the same optional helper as the row fields, here applied to
        // the top-level object.
        return TensorBoardResponse(
            sort     = json.getString("sort"),
            count    = json.getInt("count"),
            rows     = rows,
            asOf     = json.getLong("as_of"),
            boardChecksum = client.optNonEmptyString("boardChecksum", json),
        )
    }
}
