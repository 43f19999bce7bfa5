/*
 * Requests an edit-listing transaction and maps the HTTP status and body to a MarginState. The
 * checks run in a fixed order: the JWT, then a 404, then an unparseable body, then a 2xx reply
 * with a transaction, then known error codes, and last a fallback message. ListingEditCall exposes
 * the same call through invoke.
 */
package api

import app.market.BuildError
import app.market.FailedState
import app.market.ListEditRequest
import app.market.MarginState
import app.market.PendingState
import app.market.ReadyState
import app.market.SaleSuccess
import app.market.UnknownSaleOutcome
import org.json.JSONObject

/**
 * Builds the Tensor edit-listing transaction.
 *
 * POSTs to `/gms/tensor/list-edit` with the JWT (a missing JWT yields an
 * [UnknownSaleOutcome]) and maps the HTTP status and body to a result.
 */
internal suspend fun listingEditCall(
    client: ApiClient,
    input: ListEditRequest,
): MarginState {
    val jwt = client.prefs.syncWithBackend()
        ?: return UnknownSaleOutcome("No JWT - please connect wallet")
    val body = JSONObject()
        .put("mint", input.mint)
        .put("price_sol", input.priceSol)
    // "expire_in_days" is sent only when a value is given; otherwise the key is left out.
    if (input.expireInDays != null) body.put("expire_in_days", input.expireInDays)

    val (statusCode, bodyText) = client.postJsonWithStatus(
        "https://api.example/gms/tensor/list-edit", body.toString(), jwt,
    )

    // A 404 is handled before the general parse. A NOT_LISTED body gives FailedState, and anything
    // else, including a non-JSON body, becomes an UnknownSaleOutcome.
    if (statusCode == 404) {
        val bodyJson = try { JSONObject(bodyText) } catch (e: Exception) { null }
        if (bodyJson?.optString("error") == "NOT_LISTED") return FailedState
        // The fallback text applies only when the body did not parse, because optString on a
        // parsed object never returns null.
        val msg = bodyJson?.optString("message")
            ?: "Edit endpoint not available - coming soon."
        return UnknownSaleOutcome(msg)
    }

    val json = try {
        JSONObject(bodyText)
    } catch (e: Exception) {
        // The wording depends on the status: a non-JSON 2xx reply reads as unexpected, and any
        // other status includes the code, for example "Edit failed (HTTP 500)".
        val msg = if (statusCode in 200..299) "Unexpected response from server."
        else "Edit failed (HTTP $statusCode). Please try again."
        return UnknownSaleOutcome(msg)
    }

    // 2xx with an assembled transaction is the success shape.
    if (statusCode in 200..299 && json.has("transaction")) {
        val txB64 = json.getString("transaction")
        val mint = json.optString("mint", input.mint)
        // The server's effective price is preferred, and the requested price is used when it is
        // absent.
        val eff = json.optDouble("price_sol", input.priceSol)
        return SaleSuccess(txB64, mint, eff)
    }

    val err = json.optString("error")
    // Only these codes map to dedicated states; an empty or unknown code falls through, as does a
    // 2xx reply without "transaction".
    when (err) {
        "INVALID_MINT" -> return ReadyState
        "INVALID_PRICE" -> return PendingState
        "NOT_LISTED" -> return FailedState
        "BLOCKHASH_FAIL", "TENSOR_BUILD_FAIL", "TENSOR_FETCH_FAIL" -> return BuildError(json.optString("message", "Tensor edit build failed"))
    }

    // The message is chosen in order: "message", then the raw "error" code, then generic text. For
    // example, {"error":"RATE_LIMIT"} gives "RATE_LIMIT".
    val msg = json.optString(
        "message",
        json.optString("error", "Edit failed. Please try again."),
    )
    return UnknownSaleOutcome(msg)
}

/** [listingEditCall] as the call object the listing edit job builds. */
class ListingEditCall(private val client: ApiClient, private val input: ListEditRequest) {
    suspend operator fun invoke(): MarginState = listingEditCall(client, input)
}
