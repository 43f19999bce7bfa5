/*
 * Fetches the top competing listings for a ticker, plus the caller's own ladder entries, and
 * builds a CompetingListingsResponse. Failures propagate as exceptions: a missing JWT, a failed
 * request, or required keys such as "top" or an entry's "row" being absent. Each listing row is
 * mapped by parseCompetingRow.
 */
package api

import app.market.CompetingListingRow
import app.market.CompetingListingsResponse
import app.market.UserLadderEntry
import java.net.URLEncoder
import java.util.Locale
import org.json.JSONObject

/** The authed GET `/gms/tensor/listings/competing` caller. Throws on a missing JWT or a failed or malformed response. */
internal suspend fun fetchCompetingListings(
    client: ApiClient,
    ticker: String,
): CompetingListingsResponse {
    // This throws instead of returning a result, so callers must catch.
    val jwt = client.prefs.syncWithBackend() ?: throw Exception("No JWT - please connect wallet")
    // Encoding keeps characters such as spaces or '&' in the ticker from breaking the query
    // string.
    val encodedTicker = URLEncoder.encode(ticker, "UTF-8")
    val body = client.getJson(
        "https://api.example/gms/tensor/listings/competing?ticker=$encodedTicker&n=10",
        jwt, appAttestHeader = false,
    )
    val obj = JSONObject(body)

    // getJSONArray throws when "top" is missing, while "user_rows" below may be absent.
    val topArr = obj.getJSONArray("top")
    val top = buildList {
        for (i in 0 until topArr.length()) {
            add(parseCompetingRow(client, topArr.getJSONObject(i)))
        }
    }

    // Checking for JSON null keeps getJSONObject from throwing on an explicit null "user_row".
    val userRow = if (obj.has("user_row") && !obj.isNull("user_row")) {
        parseCompetingRow(client, obj.getJSONObject("user_row"))
    } else {
        null
    }

    val userRowsArr = obj.optJSONArray("user_rows")
    val userRows = buildList {
        if (userRowsArr != null) {
            for (i in 0 until userRowsArr.length()) {
                val entry = userRowsArr.getJSONObject(i)
                // Every entry needs a "row" object, and a missing "position" becomes 0.
                val row = parseCompetingRow(client, entry.getJSONObject("row"))
                add(UserLadderEntry(row, entry.optInt("position", 0)))
            }
        }
    }

    // If the server omits the ticker, the input is uppercased instead; for example, "abc" becomes
    // "ABC".
    val responseTicker = obj.optString("ticker", ticker.uppercase(Locale.ROOT))
    val totalCount = obj.optInt("total_count", 0)
    // This is null when the key is absent or is JSON null, so a missing position is kept apart
    // from a real value.
    val userPosition = if (obj.has("user_position") && !obj.isNull("user_position")) {
        obj.optInt("user_position")
    } else {
        null
    }
    // The default of 10 matches the n sent in the request.
    val n = obj.optInt("n", 10)
    val asOf = obj.optLong("as_of", 0L)
    return CompetingListingsResponse(responseTicker, totalCount, userPosition, userRow, top, n, asOf, userRows)
}

/** Maps one competing-listing row from its wire JSON. */
private fun parseCompetingRow(client: ApiClient, json: JSONObject): CompetingListingRow =
    CompetingListingRow(
        json.optString("ticker"),
        json.optString("mint_pubkey"),
        json.optLong("price_lamports", 0L),
        json.optString("seller_pubkey"),
        json.optStringOrNull("listing_id"),
        json.optLong("observed_at", 0L),
        json.optLong("last_seen_at", 0L),
    )
