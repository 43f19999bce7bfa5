/*
 * Polls the mirror endpoint for changes after a cursor, optionally narrowed to a set of tickers,
 * and builds a MirrorPollResponse from the JSON body. fetch reads the JWT, builds the query and
 * fetches the text, then parses four parts in turn: user events, per-ticker floor snapshots,
 * listing deltas, and three latest-activity ticks through parseLastSale. Missing fields fall back
 * to zero, false, empty strings or null instead of failing. A body that is not a JSON object, or
 * an array element that is not an object, throws. The cursor and ticker set are fixed per
 * instance, so polling from a new cursor needs a new fetcher.
 */
package api

import app.market.ListingDelta
import app.market.ListingStatus
import app.market.MarketTick
import app.market.MirrorPollResponse
import app.market.TickerFloorSnapshot
import app.market.UserEvent
import org.json.JSONObject

/**
 * Fetches `/gms/mirror/poll?since=N[&tickers=...]` and maps the
 * response into a [MirrorPollResponse], forwarding the wallet's
 * stored JWT.
 */
class PollFetcher(private val client: GmsApiClient, private val tickers: Set<String>, private val since: Long) {

    /**
     * Make the request and return a parsed [MirrorPollResponse].
     * Propagates JSON parse failures from [JSONObject].
     */
    suspend fun fetch(): MirrorPollResponse {
        // The token is passed on as returned, even when it is null.
        val jwt = client.prefs.syncWithBackend()
        // Blank tickers are dropped and the rest are uppercased, so {"abc", "", "def"} becomes
        // "&tickers=ABC,DEF" in the set's iteration order.
        val tickerQ = if (tickers.isEmpty()) "" else
            "&tickers=" + tickers.filter { it.isNotBlank() }.joinToString(",") { it.uppercase() }
        val url = "https://relay.example/gms/mirror/poll?since=${since}$tickerQ"
        val txt = client.getJson(url, jwt = jwt, compactSuccessLogs = false)
        val obj = JSONObject(txt)
        val events = ArrayList<UserEvent>()
        // A missing or non-array user_events leaves the list empty.
        obj.optJSONArray("user_events")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                events.add(UserEvent(
                    kind            = o.optString("kind"),
                    ticker          = client.optNonEmptyString("ticker", o),
                    mint            = client.optNonEmptyString("mint", o),
                    priceLamports   = if (o.has("price_lamports") && !o.isNull("price_lamports")) o.optLong("price_lamports") else null,
                    counterparty    = client.optNonEmptyString("counterparty", o),
                    ts              = o.optLong("ts", 0L),
                    sig             = client.optNonEmptyString("sig", o),
                ))
            }
        }
        // LinkedHashMap keeps the order in which the JSON object's key iterator yields tickers.
        val floors = LinkedHashMap<String, TickerFloorSnapshot?>()
        obj.optJSONObject("ticker_floors")?.let { fs ->
            val it = fs.keys()
            while (it.hasNext()) {
                val k = it.next()
                // A JSON-null floor is stored as a null entry, so the ticker is present without a
                // snapshot, unlike a ticker that is absent from the map.
                if (fs.isNull(k)) { floors[k.uppercase()] = null; continue }
                val o = fs.getJSONObject(k)
                // Keys are uppercased, so "sol" and "SOL" land on the same entry and whichever is
                // read later replaces the other.
                floors[k.uppercase()] = TickerFloorSnapshot(
                    ticker                 = k.uppercase(),
                    floorListingLamports   = o.optLong("floor_listing_lamports", 0L),
                    floorAllInLamports     = o.optLong("floor_lamports", 0L),
                    numListed              = o.optInt("num_listed", 0),
                    lastSeenAt             = o.optLong("last_seen_at", 0L),
                    lastSaleLamports       = if (o.has("last_sale_lamports") && !o.isNull("last_sale_lamports")) o.optLong("last_sale_lamports") else null,
                    lastSaleAt             = if (o.has("last_sale_at")        && !o.isNull("last_sale_at"))        o.optLong("last_sale_at") else null,
                )
            }
        }
        val listingsDelta = ArrayList<ListingDelta>()
        obj.optJSONArray("listings_delta")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                listingsDelta.add(ListingDelta(
                    ticker          = client.optNonEmptyString("ticker", o),
                    mint            = o.optString("mint"),
                    status          = o.optString("status"),
                    priceLamports   = if (o.has("price_lamports") && !o.isNull("price_lamports")) o.optLong("price_lamports") else null,
                    sellerPubkey    = client.optNonEmptyString("seller", o),
                    ts              = o.optLong("ts", 0L),
                    sig             = client.optNonEmptyString("sig", o),
                ))
            }
        }
        // Each block is tagged with its own ListingStatus, and any of the three may come back
        // null.
        val lastSale    = parseLastSale(obj, "last_sold",    ListingStatus.SOLD)
        val lastListing = parseLastSale(obj, "last_listed",  ListingStatus.LISTED)
        val lastSwap    = parseLastSale(obj, "last_swap",    ListingStatus.SWAPPED)
        // now, nextSince and effectiveSince default to 0 and walletPresent to false when absent.
        return MirrorPollResponse(
            now              = obj.optLong("now", 0L),
            nextSince        = obj.optLong("next_since", 0L),
            effectiveSince   = obj.optLong("effective_since", 0L),
            walletPresent    = obj.optBoolean("wallet_present", false),
            userEvents       = events,
            tickerFloors     = floors,
            listingsDelta    = listingsDelta,
            lastSold         = lastSale,
            lastListed       = lastListing,
            lastSwap         = lastSwap,
        )
    }

    companion object {
        /**
         * Parse one of the last_sold / last_listed / last_swap blocks.
         * Returns null when the key is missing or JSON-null, or when the
         * ticker is blank or the timestamp is not positive.
         */
        internal fun parseLastSale(obj: JSONObject, key: String, kind: ListingStatus): MarketTick? {
            // optJSONObject yields null both for a missing key and for a value that is not an
            // object.
            val sub = obj.optJSONObject(key) ?: return null
            val ticker = sub.optString("ticker", "").trim()
            val ts = sub.optLong("ts", 0L)
            // A ticker of "  " or a ts of 0 or less drops the whole block.
            if (ticker.isBlank() || ts <= 0L) return null
            // A blank counter ticker becomes null; otherwise it is uppercased, so " usdc " becomes
            // "USDC".
            val counter = sub.optString("counter_ticker", "").trim().ifBlank { null }?.uppercase()
            // NaN is used as the default so that absent or non-numeric amounts become null instead
            // of 0.0.
            val inAmt  = sub.optDouble("in_amount", Double.NaN).takeIf { !it.isNaN() }
            val outAmt = sub.optDouble("out_amount", Double.NaN).takeIf { !it.isNaN() }
            // Unlike the event and delta parsers, a missing price here becomes 0, not null.
            val priceLamports = sub.optLong("price_lamports", 0L)
            // Only "buy" / "sell" are kept; anything else becomes null.
            val sideRaw = sub.optString("side", "").trim().lowercase()
            // The side is trimmed and lowercased first, so " Sell " is kept as "sell".
            val side = if (sideRaw == "buy" || sideRaw == "sell") sideRaw else null
            return MarketTick(
                ticker        = ticker.uppercase(),
                priceLamports = priceLamports,
                ts            = ts,
                kind          = kind,
                counterTicker = counter,
                side          = side,
                inAmount      = inAmt,
                outAmount     = outAmt,
            )
        }
    }
}
