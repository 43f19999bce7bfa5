/*
 * Requests a snipe quote for one ticker and returns either an UnavailableTicker or an
 * AvailableTicker, both typed as SnipeQuoteOrUnavailable.
 */
package api

import org.json.JSONObject
import app.market.AvailableTicker
import app.market.UnavailableTicker

private suspend fun ApiClient.fetchSnipeQuote(ticker: String): SnipeQuoteOrUnavailable {
    val jwt = prefs.syncWithBackend() ?: throw Exception("No JWT - please connect wallet")
    val body = postJson("https://gms.backend.example/gms/tensor/snipe-quote",
        JSONObject().apply { put("ticker", ticker) }.toString(), jwt)
    val j = JSONObject(body)
    // The ticker is required and is taken from the reply, not from the argument.
    val t = j.getString("ticker")
    // When available is missing it reads as false and takes this branch, and the reason defaults
    // to UNAVAILABLE.
    if (!j.optBoolean("available", false)) {
        return UnavailableTicker(t, j.optNonEmptyString("reason") ?: "UNAVAILABLE")
    }
    return AvailableTicker(
        ticker = t,
        numListedHeuristic = j.optInt("num_listed_heuristic", 0),
        floorLamports = j.getLong("floor_lamports"),
        ammoCost = j.getInt("ammo_cost"),
        ammoBalance = j.getInt("ammo_balance"),
        sufficientAmmo = j.getBoolean("sufficient_ammo"),
        estimatedRoyaltyPct = j.getDouble("estimated_royalty_pct"),
    )
}

typealias SnipeQuoteOrUnavailable = app.market.NamedOutcome

/** The snipe quote for [ticker]: available with its floor and ammo cost, or unavailable. */
suspend fun FetchSnipeQuote(client: ApiClient, ticker: String): SnipeQuoteOrUnavailable = client.fetchSnipeQuote(ticker)
