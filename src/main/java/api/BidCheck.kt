/*
 * Asks the backend whether a bid, identified by its bid state PDA, can be matched. HTTP failures
 * come back as a UserBidCheck rather than an exception. check gets a JWT from
 * prefs.syncWithBackend and posts the PDA with postJsonWithStatus. It then picks a result from the
 * status code and the parsed body: 404, unparsable body, insufficient scans, 2xx success, or any
 * other error.
 */
package api

import app.market.UserBidCheck
import org.json.JSONObject

class BidCheck(private val service: ApiClient, private val bidStatePda: String) {
    suspend fun check(): UserBidCheck {
        val s = service.prefs.syncWithBackend()
        // Without a token no request is sent, and the error result carries zeros and nulls in all
        // its data fields.
        if (s == null) return UserBidCheck("error", false, null, null, null, null, 0, 0L, 0, "No JWT - please connect wallet")
        val body = JSONObject().put("bid_state_pda", bidStatePda).toString()
        val (intValue, b1) = service.postJsonWithStatus("https://backend.example/gms/tensor/bid-check", body, s)
        // 404 is handled before parsing, so a non-JSON 404 page still yields a message, either
        // from extractErrorMessage or from the fallback text.
        if (intValue == 404) {
            val s1 = service.extractErrorMessage(b1) ?: "Checking bids isn't available yet - coming soon."
            return UserBidCheck("error", false, null, null, null, null, 0, 0L, 0, s1)
        } else {
            val object1: JSONObject
            try {
                object1 = JSONObject(b1)
            } catch (e: Exception) {
                val s1 = if (intValue in 200..299) "Unexpected response from server." else "Check failed (HTTP $intValue)."
                return UserBidCheck("error", false, null, null, null, null, 0, 0L, 0, s1)
            }
            // Status 402 means insufficient scans even without the error code, and the code wins
            // even on a 2xx status; a 200 body with error INSUFFICIENT_DETECTORS and required 3
            // reads "need 3".
            return if (intValue == 402 || object1.optString("error") == "INSUFFICIENT_DETECTORS") {
                val s1 = "Not enough scans (need ${object1.optInt("required", 1)})."
                UserBidCheck("insufficient_scans", false, null, null, null, null, 0, 0L, 0, s1)
            } else if (intValue in 200..299) {
                val s1 = object1.optString("status", "ok")
                val optBoolean = object1.optBoolean("matchable", false)
                // Floor, ticker, bid price and percentage go through ApiClient helpers, while the
                // counters and checked_at default to 0 when missing.
                val l = ApiClient.optLongOrNull("floor_lamports", object1)
                val s2 = ApiClient.optNonEmptyString("floor_ticker", object1)
                val l1 = ApiClient.optLongOrNull("bid_price_lamports", object1)
                val d = ApiClient.optDoubleOrNull("bid_vs_floor_pct", object1)
                val optInt = object1.optInt("listings_matched", 0)
                val optLong = object1.optLong("checked_at", 0L)
                val optInt1 = object1.optInt("scans_deducted", 0)
                UserBidCheck(s1, optBoolean, l, s2, l1, d, optInt, optLong, optInt1)
            } else {
                // The message falls back to the error code, then to generic text.
                val s1 = object1.optString("message", object1.optString("error", "Check failed."))
                UserBidCheck("error", false, null, null, null, null, 0, 0L, 0, s1)
            }
        }
    }
}
