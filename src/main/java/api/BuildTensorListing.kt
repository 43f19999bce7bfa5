/*
 * Asks the server to build a listing transaction for the request's ticker, SOL price and expiry,
 * and maps the reply to a result type. It gets a JWT from the client's prefs, posts a JSON body
 * and parses the reply as JSON whatever its status. Then it either maps an error code to a
 * specific failure or wraps the returned fields in Success2. A missing JWT or a non-JSON reply
 * becomes an UnknownError instead of an exception.
 */
package api

import app.market.AllListed
import app.market.BuildFail2
import app.market.ErrorBaseX
import app.market.InvalidInput
import app.market.ListBuildRequest
import app.market.ListBuildResponse
import app.market.NotOwned
import app.market.StateBase
import app.market.Success2
import app.market.UnknownError
import org.json.JSONObject

/**
 * POST /gms/tensor/list-build
 *
 * Body: { ticker, price_sol, expire_in_days }. Maps the server response to a listing result.
 */
class BuildTensorListing(
    private val client: ApiClient,
    private val listing: ListBuildRequest,
) {
    /**
     * Only reply parsing is guarded. Exceptions from getOrRefreshJwt or postJsonWithStatus
     * propagate to the caller unchanged.
     */
    suspend operator fun invoke(): ErrorBaseX {
        val jwt = client.prefs.getOrRefreshJwt()
            ?: return UnknownError("No JWT - please connect wallet")
        val body = JSONObject()
            .put("ticker", listing.ticker)
            .put("price_sol", listing.priceSol)
            .put("expire_in_days", listing.expireInDays)
            .toString()
        // The status comes back alongside the body, so error replies can still be read for their
        // error code and message.
        val (status, respBody) = client.postJsonWithStatus("https://gms.example/gms/tensor/list-build", body, jwt)

        // Parsing happens before the status check so that non-2xx bodies can carry an error code.
        // A non-JSON body picks its message by status: for example, an HTML page with HTTP 502
        // yields "Listing failed (HTTP 502)...".
        val o = try { JSONObject(respBody) } catch (e: Exception) {
            return UnknownError(if (status in 200..299) "Unexpected response from server." else "Listing failed (HTTP $status). Please try again.")
        }
        // A 2xx reply without "transaction" also counts as a failure, which guarantees the key
        // exists when getString reads it below.
        if (status !in 200..299 || !o.has("transaction")) {
            // An absent or unrecognised code falls to UnknownError, using the message, else the
            // raw code, else generic text. For example, {"error":"ALL_LISTED","owned_count":3}
            // gives AllListed with the request's ticker, 3 and the default message.
            return when (o.optString("error")) {
                "INVALID_MINT",
                "INVALID_PRICE",
                "INVALID_EXPIRY",
                "INVALID_TICKER" -> InvalidInput(o.optString("message", "Invalid input."))
                "BLOCKHASH_FAIL",
                "TENSOR_BUILD_FAIL",
                "HELIUS_SCAN_FAIL" -> BuildFail2(o.optString("message", "Listing build failed."))
                "ALL_LISTED" -> AllListed(
                    ticker = o.optString("ticker", listing.ticker),
                    ownedCount = o.optInt("owned_count", 0),
                    message = o.optString("message", "All your ${listing.ticker} cards are already listed."),
                )
                "NOT_OWNED" -> NotOwned(
                    ticker = o.optString("ticker", listing.ticker),
                    message = o.optString("message", "Visit gib.meme and withdraw at least one \"${listing.ticker}\" to your wallet."),
                )
                else -> UnknownError(o.optString("message", o.optString("error", "Listing failed. Please try again.")))
            }
        }

        // Missing fields fall back to the request for ticker, price and expiry, and to 0 or an
        // empty string for the rest.
        return Success2(
            ListBuildResponse(
                transaction = o.getString("transaction"),
                mint = o.optString("mint", ""),
                ticker = o.optString("ticker", listing.ticker),
                priceSol = o.optDouble("price_sol", listing.priceSol),
                priceLamports = o.optLong("price_lamports", 0L),
                makerBroker = o.optString("maker_broker", ""),
                brokerRecipientLabel = o.optString("broker_recipient_label", ""),
                expiresAt = o.optLong("expires_at", 0L),
                expireInDays = o.optInt("expire_in_days", listing.expireInDays),
                ixCount = o.optInt("ix_count", 0),
            )
        )
    }
}
