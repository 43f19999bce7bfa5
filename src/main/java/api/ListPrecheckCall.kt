/*
 * Posts a ticker, a SOL price and an optional mint to the listing precheck endpoint and maps the
 * reply to a ListPrecheckSuccess variant. A 422 whose body names WITHDRAW_NEEDED is handled before
 * the general status check. Any other non-2xx status, a missing token or a body that won't parse
 * gives DegradedResult. On success, two local readers turn optional fields into nulls, so absent
 * floor or bid data stays distinct from zero.
 */
package api

import app.market.ListPrecheckRequest
import market.ListPrecheckSuccess

/**
 * Prechecks listing a card on Tensor at the requested price. Returns the
 * server's quote, a withdraw-needed notice or an error result.
 */
class ListPrecheckCall(
    private val client: ApiClient,
    private val check: ListPrecheckRequest,
) {
    suspend fun call(): ListPrecheckSuccess {
        val jwt = client.prefs.syncWithBackend()
            ?: return ListPrecheckSuccess.DegradedResult("No JWT - please connect wallet")
        val payload = org.json.JSONObject()
            .put("ticker", check.ticker)
            .put("price_sol", check.priceSol)
        // The mint key is included only when the request carries one.
        if (check.mint != null) payload.put("mint", check.mint)
        val (status, body) = client.postJsonWithStatus(
            "https://backend.example/gms/tensor/list-precheck", payload.toString(), jwt
        )
        // This check must come before the 2xx test. A 422 with a different error code, or with an
        // unparseable body, falls through to DegradedResult("HTTP 422").
        if (status == 422) {
            val wd = try { org.json.JSONObject(body) } catch (_: Exception) { null }
            if (wd?.optString("error") == "WITHDRAW_NEEDED") {
                return ListPrecheckSuccess.WithdrawNeeded(
                    ticker = wd.optString("ticker", check.ticker),
                    message = wd.optString("message", ""),
                )
            }
        }
        if (status !in 200..299) {
            return ListPrecheckSuccess.DegradedResult("HTTP $status")
        }
        val obj = try { org.json.JSONObject(body) } catch (_: Exception) {
            return ListPrecheckSuccess.DegradedResult("Unparseable response")
        }
        // Optional fields: absent, null or unparseable values read as null.
        fun readLong(key: String): Long? = when (val v = if (obj.has(key) && !obj.isNull(key)) obj.opt(key) else null) {
            is Number -> v.toLong()
            is String -> v.toLongOrNull()
            else -> null
        }
        // An empty string is also treated as absent, so "" reads as null.
        fun readString(key: String): String? =
            if (obj.has(key) && !obj.isNull(key)) obj.optString(key, "").takeIf { it.isNotEmpty() } else null

        // Only proposed_lamports falls back to 0. below_floor_pct accepts a number or a numeric
        // string, so "12.5" gives 12.5 and "n/a" gives null, and both flags default to false.
        return ListPrecheckSuccess.SuccessResult(
            ticker = obj.optString("ticker", check.ticker),
            mint = readString("mint"),
            floorLamports = readLong("floor_lamports"),
            floorSource = readString("floor_source"),
            bestBidLamports = readLong("best_bid_lamports"),
            bestBidSource = readString("best_bid_source"),
            proposedLamports = readLong("proposed_lamports") ?: 0,
            belowFloorPct = if (obj.has("below_floor_pct") && !obj.isNull("below_floor_pct"))
                when (val v = obj.opt("below_floor_pct")) {
                    is Number -> v.toDouble()
                    is String -> v.toDoubleOrNull()
                    else -> null
                }
            else null,
            instantFillRisk = obj.optBoolean("instant_fill_risk", false),
            bidCheckDegraded = obj.optBoolean("bid_check_degraded", false),
        )
    }

}
