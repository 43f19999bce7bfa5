/*
 * Builds the accept transaction for one mint and maps the backend's status and body to an
 * AcceptResult. It gets a JWT from the prefs sync, posts the mint, then classifies the reply in a
 * fixed order: raw-body markers on 410 and 404, JSON parsing, the success branch, and finally the
 * error-code switch.
 */
package api

import app.market.AcceptResult
import org.json.JSONObject

/**
 * POST /gms/tensor/listing-accept-build
 * Returns the unsigned accept transaction and, when the mint is listed, a delist transaction.
 */
internal class AcceptListing(
    private val client: ApiClient,
    private val mint: String,
) {
    suspend operator fun invoke(): AcceptResult {
        val jwt = client.prefs.syncWithBackend() ?: return AcceptResult.UnknownError("No JWT - please connect wallet")
        val payload = JSONObject().put("mint", mint).toString()
        val (status, body) = client.postJsonWithStatus(
            "https://api.backend.example/gms/tensor/listing-accept-build", payload, jwt)

        // Raw body markers are checked before any JSON parsing.
        if (status == 410 && body.contains("CHECK_STALE")) return AcceptResult.Stale
        if (status == 404 && body.contains("NOT_LISTED")) return AcceptResult.NotListed
        // Any other 404 stops here, so a JSON error code sent with a 404 never reaches the switch
        // below.
        if (status == 404) return AcceptResult.UnknownError(
            client.extractErrorMessage(body) ?: "Accept-bid isn't available yet - coming soon.")

        // An unparseable body becomes UnknownError, and the wording depends on whether the status
        // was 2xx.
        val json = try { JSONObject(body) } catch (e: Exception) {
            return AcceptResult.UnknownError(
                if (status in 200..299) "Unexpected response from server." else "Accept failed (HTTP $status). Please try again.")
        }

        if (status in 200..299 && json.has("transaction")) {
            val deleteTxFlat = if (json.has("delist_transaction") && !json.isNull("delist_transaction"))
                json.getString("delist_transaction") else null
            val transactionFlat = json.getString("transaction")
            // When is_listed is absent, it follows the delist field: a non-null delist transaction
            // gives true, a missing or null one gives false.
            val isListedFlat = json.optBoolean("is_listed", deleteTxFlat != null)
            return AcceptResult.Success(
                transaction = transactionFlat,
                deleteTransaction = deleteTxFlat,
                isListed = isListedFlat,
                mint = json.optString("mint", mint),
                bidAddress = json.optString("bid_address", ""),
                minPriceLamports = json.optLong("min_price_lamports", 0),
                takerBroker = json.optString("taker_broker", ""),
                brokerRecipientLabel = json.optString("broker_recipient_label", ""),
                ixCount = json.optInt("ix_count", 1),
            )
        }

        // Reached for non-2xx replies or a 2xx reply without a transaction; unknown codes fall
        // back to message, then error, then generic text.
        return when (json.optString("error")) {
            "CHECK_STALE" -> AcceptResult.Stale
            "NOT_LISTED" -> AcceptResult.NotListed
            "WITHDRAW_NEEDED" -> AcceptResult.WithdrawNeeded(
                json.optString("ticker", ""),
                json.optString("message", ""))
            "TENSOR_BUILD_FAIL" -> AcceptResult.BuildFail(
                json.optString("message", "Tensor /tx/sell build failed"))
            "INVALID_MINT" -> AcceptResult.BadRequest(json.optString("message", "Invalid request"))
            else -> AcceptResult.UnknownError(
                json.optString("message", json.optString("error", "Accept failed. Please try again.")))
        }
    }
}
