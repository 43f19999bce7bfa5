/*
 * Asks the backend whether one mint is listed and has an offer, and reports every outcome,
 * failures included, as a ListingCheckResult status string instead of throwing. The payload always
 * has the mint, plus allow_unlisted and a non-blank ticker hint only when set. Replies are
 * classified in order: 404, unparseable body, insufficient scans, 2xx, then other errors.
 */
package api

import app.market.ListingCheckResult
import org.json.JSONObject

/**
 * POST /gms/tensor/listing-check
 */
internal class CheckListing(
    private val client: ApiClient,
    private val mint: String,
    private val allowUnlisted: Boolean,
    /** Optional ticker hint; sent only when not blank. */
    private val tickerHint: String?,
) {
    suspend operator fun invoke(): ListingCheckResult {
        val jwt = client.prefs.syncWithBackend() ?: return ListingCheckResult(
            status = "error", errorMsg = "No JWT - please connect wallet")
        val payload = JSONObject().put("mint", mint).apply {
            // When the flag is false the key is left out rather than sent as false.
            if (allowUnlisted) put("allow_unlisted", true)
            if (!tickerHint.isNullOrBlank()) put("ticker_hint", tickerHint)
        }.toString()
        val (status, body) = client.postJsonWithStatus(
            "https://api.backend.example/gms/tensor/listing-check", payload, jwt)

        if (status == 404) {
            return ListingCheckResult(
                status = "error",
                errorMsg = client.extractErrorMessage(body)
                    ?: "Checking listings isn't available yet - coming soon.")
        }

        val json = try { JSONObject(body) } catch (e: Exception) {
            return ListingCheckResult(status = "error",
                errorMsg = if (status in 200..299) "Unexpected response from server."
            else "Check failed (HTTP $status).")
        }

        // A 402 or the INSUFFICIENT_DETECTORS code takes precedence over the 2xx branch; the
        // required count defaults to 1 when absent.
        if (status == 402 || json.optString("error") == "INSUFFICIENT_DETECTORS") {
            return ListingCheckResult(
                status = "insufficient_scans",
                errorMsg = "Not enough scans (need ${json.optInt("required", 1)}).")
        }

        // Missing fields get defaults here: status becomes active, flags false and counts 0.
        if (status in 200..299) {
            return ListingCheckResult(
                status = json.optString("status", "active"),
                mint = client.optNonEmptyString("mint", json),
                hasOffer = json.optBoolean("has_offer", false),
                bestBidLamports = client.optLongOrNull("best_bid_lamports", json),
                bidAddress = client.optNonEmptyString("bid_address", json),
                bidder = client.optNonEmptyString("bidder", json),
                bidExpiresAt = client.optLongOrNull("bid_expires_at", json),
                winnerHasBroker = json.optBoolean("winner_has_broker", false),
                scansDeducted = json.optInt("scans_deducted", 0),
                checkedAt = json.optLong("checked_at", 0),
            )
        }

        // Other parseable non-2xx replies use message first, then error, then a generic text.
        return ListingCheckResult(status = "error",
            errorMsg = json.optString("message", json.optString("error", "Check failed.")))
    }
}
