/*
 * Asks the backend which other bids compete with the viewer's bid state and turns the JSON reply
 * into a CompetingTraitBidsResult. fetch runs in a fixed order: get a JWT, build the request body,
 * POST it, handle 404 while the body is still raw text, parse the JSON, treat the scan-shortage
 * case, then build the full result for 2xx or a generic error for any other status. The failure
 * cases it checks come back as results with status "error" or "insufficient_scans" instead of
 * being thrown.
 */
package api

import app.market.CollectionFloorBidEntry
import app.market.CompetingBidEntry
import app.market.CompetingTraitBidsResult
import app.market.PerTickerSummaryEntry
import org.json.JSONObject

/**
 * Holds one query's inputs; each fetch call sends the same bid state and tickers again.
 */
internal class CompetingBidsFetcher(
    private val client: ApiClient,
    private val bidStatePda: String,
    // Tickers the viewer's bid is scoped to. null / empty => no
    // "tickers" field is sent.
    private val tickers: List<String>?,
) {
    suspend fun fetch(): CompetingTraitBidsResult {
        // Without a session nothing is sent and the caller gets an error result.
        val jwt = client.prefs.syncWithBackend() ?: return CompetingTraitBidsResult(
            status = "error",
            errorMsg = "No JWT - please connect wallet",
        )
        val body = JSONObject()
            .put("bid_state_pda", bidStatePda)
            // Send the tickers verbatim; drop the field when there are none.
            .also { o ->
                if (!tickers.isNullOrEmpty()) o.put(
                    "tickers",
                    org.json.JSONArray().also { arr -> tickers.forEach { arr.put(it) } },
                )
            }
            .toString()
        val (status, raw) = client.postJsonWithStatus(
            url = "https://api.backend.example/gms/tensor/competing-trait-bids",
            bodyJson = body,
            jwt = jwt,
        )
        // This is checked before parsing, so a 404 whose body is not JSON still gets the
        // coming-soon text.
        if (status == 404) {
            // Treat a missing route as a coming-soon message rather than a
            // hard error.
            return CompetingTraitBidsResult(
                status = "error",
                errorMsg = client.extractErrorMessage(raw)
                    ?: "Competing trait bids isn't available yet - coming soon.",
            )
        }
        val j: JSONObject = try {
            JSONObject(raw)
        } catch (_: Exception) {
            return CompetingTraitBidsResult(
                status = "error",
                errorMsg = if (status in 200..299) "Unexpected response from server."
                else "Scan failed (HTTP $status).",
            )
        }
        // This test runs before the 2xx branch, so a 200 body whose error is
        // INSUFFICIENT_DETECTORS also becomes insufficient_scans. It runs after parsing because it
        // reads "required" from the body, which defaults to 1: a 402 with no "required" reads
        // "need 1".
        if (status == 402 ||
            j.optString("error") == "INSUFFICIENT_DETECTORS"
        ) {
            return CompetingTraitBidsResult(
                status = "insufficient_scans",
                errorMsg = "Not enough scans (need ${j.optInt("required", 1)}).",
            )
        }
        if (status in 200..299) {
            val competing = mutableListOf<CompetingBidEntry>()
            j.optJSONArray("competing_bids")?.let { arr ->
                for (i in 0 until arr.length()) {
                    // Entries that are not JSON objects are skipped rather than failing the whole
                    // list.
                    val o = arr.optJSONObject(i) ?: continue
                    val amount = o.optLong("amount_lamports", 0L)
                    // A missing, zero or negative amount drops the entry, so {"amount_lamports":0}
                    // never reaches the list.
                    if (amount <= 0L) continue
                    val matching = mutableListOf<String>()
                    o.optJSONArray("matching_tickers")?.let { mt ->
                        for (k in 0 until mt.length()) {
                            // optString gives "" for a missing or null slot, and the check below
                            // keeps only non-empty tickers.
                            val t = mt.optString(k)
                            if (t.isNotEmpty()) matching.add(t)
                        }
                    }
                    // An empty or missing owner is stored as null rather than "".
                    val ownerStr = o.optString("owner").takeIf { it.isNotEmpty() }
                    competing.add(
                        CompetingBidEntry(
                            amountLamports = amount,
                            owner = ownerStr,
                            quantity = o.optInt("quantity", 1),
                            ageSeconds = ApiClient.optLongOrNull("age_seconds", o),
                            matchingTickers = matching,
                        ),
                    )
                }
            }
            val floorCompetingBids = mutableListOf<CollectionFloorBidEntry>()
            // Floor bids follow the same skip rules as competing bids but carry no matching
            // tickers.
            j.optJSONArray("floor_collection_bids")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val o = arr.optJSONObject(i) ?: continue
                    val amount = o.optLong("amount_lamports", 0L)
                    if (amount <= 0L) continue
                    val ownerStr = o.optString("owner").takeIf { it.isNotEmpty() }
                    floorCompetingBids.add(
                        CollectionFloorBidEntry(
                            amountLamports = amount,
                            owner = ownerStr,
                            quantity = o.optInt("quantity", 1),
                            ageSeconds = ApiClient.optLongOrNull("age_seconds", o),
                        ),
                    )
                }
            }
            val perTickerSummary = mutableListOf<PerTickerSummaryEntry>()
            j.optJSONArray("per_ticker_summary")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val o = arr.optJSONObject(i) ?: continue
                    // A summary row without a ticker name is dropped, since the ticker is its key.
                    val ticker = o.optString("ticker").takeIf { it.isNotEmpty() } ?: continue
                    perTickerSummary.add(
                        PerTickerSummaryEntry(
                            ticker = ticker,
                            highestBidLamports = ApiClient.optLongOrNull("highest_bid_lamports", o),
                            highestBidOwner = ApiClient.optNonEmptyString("highest_bid_owner", o),
                            highestBidAgeSeconds = ApiClient.optLongOrNull("highest_bid_age_seconds", o),
                            competingCount = o.optInt("competing_count", 0),
                        ),
                    )
                }
            }
            // This builds an empty list when "bid_tickers" is absent, and drops blank names.
            val bidTickers = mutableListOf<String>().also { out ->
                j.optJSONArray("bid_tickers")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        val t = arr.optString(i)
                        if (t.isNotEmpty()) out.add(t)
                    }
                }
            }
            // The body's own "status" is used and defaults to "ok", so a 2xx reply can still
            // report another status. Numeric fields default to 0, and the optional ones stay null
            // when absent.
            return CompetingTraitBidsResult(
                status = j.optString("status", "ok"),
                bidTicker = ApiClient.optNonEmptyString("bid_ticker", j),
                bidTickers = bidTickers,
                userBidPriceLamports = ApiClient.optLongOrNull("user_bid_price_lamports", j),
                highestCompetingLamports = ApiClient.optLongOrNull("highest_competing_lamports", j),
                highestCompetingOwner = ApiClient.optNonEmptyString("highest_competing_owner", j),
                vsUserPct = ApiClient.optDoubleOrNull("vs_user_pct", j),
                competingCount = j.optInt("competing_count", 0),
                competingBids = competing,
                floorCollectionBids = floorCompetingBids,
                perTickerSummary = perTickerSummary,
                tier = ApiClient.optNonEmptyString("tier", j),
                reason = ApiClient.optNonEmptyString("reason", j),
                tickerCount = j.optInt("ticker_count", 0),
                checkedAt = j.optLong("checked_at", 0L),
                scansDeducted = j.optInt("scans_deducted", 0),
                bidCap = j.optInt("bid_cap", 0),
                bidFilledCount = j.optInt("bid_filled_count", 0),
                bidRemaining = j.optInt("bid_remaining", 0),
                bidStatus = ApiClient.optNonEmptyString("bid_status", j),
            )
        }
        // This is reached for non-2xx statuses other than 404 and 402. The text is "message" when
        // present, else "error", else "Scan failed.".
        return CompetingTraitBidsResult(
            status = "error",
            errorMsg = j.optString("message", j.optString("error", "Scan failed.")),
        )
    }
}
