/*
 * Turns the swap parameters into a JSON POST body and sends it with the user's JWT through
 * ApiClient.postJsonWithStatus. The HTTP status and JSON reply are then mapped onto a QuoteResult,
 * which is either a Quote or a FailureOutcome. TokenSwapQuoteFetch only forwards its arguments to
 * fetchTokenSwapQuote.
 */
package api

import org.json.JSONObject

// Requests a token-to-token swap quote from the backend, optionally with a built
// transaction. A missing login, an unreadable response and any non-ok reply all
// come back as a FailureOutcome carrying the server's `reason` and `detail`.
@Throws(Exception::class)
suspend fun fetchTokenSwapQuote(
    client: ApiClient,
    inputTicker: String,
    outputTicker: String,
    amount: String,
    build: Boolean,
    priorityFeeLamports: Long?,
): QuoteResult {
    // No request is sent when syncWithBackend() returns null; the caller gets NOT_LOGGED_IN
    // instead.
    val jwt = client.prefs.syncWithBackend()
        ?: return FailureOutcome(
            priceImpactPct = null,
            reason = "NOT_LOGGED_IN",
            detail = "Connect your wallet first.",
        )

    val body = JSONObject().run {
        put("inputTicker", inputTicker)
        put("outputTicker", outputTicker)
        put("amount", amount)
        put("build", build)
        // A null priorityFeeLamports is left out of the body rather than sent as JSON null.
        if (priorityFeeLamports != null) {
            put("priorityFeeLamports", priorityFeeLamports)
        }
        toString()
    }

    val (code, responseBody) =
        ApiClient.postJsonWithStatus(client, "https://gms.example/gms/tokenswap/quote", body, jwt)
    // The body is parsed before the status is checked, so an unparseable body gives BAD_RESPONSE
    // even with a 2xx code.
    val json = try {
        JSONObject(responseBody)
    } catch (e: Exception) {
        return FailureOutcome(
            priceImpactPct = null,
            reason = "BAD_RESPONSE",
            detail = "The server response could not be read.",
        )
    }

    // Success needs both a 2xx code and ok set to true. A 200 with ok missing or false goes to the
    // failure branch.
    return if (code in 200..299 && json.optBoolean("ok", false)) {
        // Missing quote or costs objects become empty ones, so every field takes its default, for
        // example inAmount "" and feeBps 0. The tickers fall back to the requested ones.
        val quote = json.optJSONObject("quote") ?: JSONObject()
        val costs = json.optJSONObject("costs") ?: JSONObject()
        Quote(
            nominalAmount = json.optBoolean("nominalAmount", false),
            attemptId = json.optLong("attemptId", 0L),
            transaction = ApiClient.optNonEmptyString("transaction", json),
            built = json.optBoolean("built", false),
            inputTicker = quote.optString("inputTicker", inputTicker),
            outputTicker = quote.optString("outputTicker", outputTicker),
            tokenForToken = quote.optBoolean("tokenForToken", false),
            inAmount = quote.optString("inAmount", ""),
            outAmount = quote.optString("outAmount", ""),
            priceImpactPct = if (quote.isNull("priceImpactPct")) null else quote.optDouble("priceImpactPct"),
            router = ApiClient.optNonEmptyString("router", quote),
            inUsdValue = if (quote.isNull("inUsdValue")) null else quote.optDouble("inUsdValue"),
            outUsdValue = if (quote.isNull("outUsdValue")) null else quote.optDouble("outUsdValue"),
            feeBps = costs.optInt("feeBps", 0),
            signatureFeeLamports = costs.optLong("signatureFeeLamports", 0L),
            priorityFeeLamports = costs.optLong("priorityFeeLamports", 0L),
            priorityFeeCapLamports = if (costs.isNull("priorityFeeCapLamports")) null else costs.optLong("priorityFeeCapLamports"),
            rentFeeLamports = costs.optLong("rentFeeLamports", 0L),
        )
    } else {
        // Without a reason key the failure reads QUOTE_FAILED with an empty detail. Here
        // priceImpactPct is read from the top level, not from quote.
        val reason = json.optString("reason", "QUOTE_FAILED")
        val detail = json.optString("detail", "")
        FailureOutcome(
            priceImpactPct = if (json.isNull("priceImpactPct")) null else json.optDouble("priceImpactPct"),
            reason = reason,
            detail = detail,
        )
    }
}

/** The quote call under the name the swap screen uses. */
suspend fun TokenSwapQuoteFetch(
    client: ApiClient, inputTicker: String, outputTicker: String, amount: String, build: Boolean, priorityFeeLamports: Long?,
): QuoteResult = fetchTokenSwapQuote(client, inputTicker, outputTicker, amount, build, priorityFeeLamports)
