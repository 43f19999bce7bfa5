/*
 * Asks the backend whether a card can be sold, then turns the HTTP status and JSON body into a
 * SellPrecheckOutcome. A missing JWT and every status or body case return an Error outcome rather
 * than throwing; exceptions raised by the network call itself are not caught here.
 */
package api

import org.json.JSONObject

/** Posts the ticker to the sell precheck endpoint and maps the reply to a [SellPrecheckOutcome]. */
internal class SellPrecheckLoader(
    private val client: ApiClient,
    private val ticker: String,
) {
    suspend fun load(): SellPrecheckOutcome {
        val jwt = client.prefs.syncWithBackend()
            ?: return SellPrecheckOutcome.Error("No JWT - please connect wallet")
        val pairResp = client.postJsonWithStatus(
            "https://api.example/gms/tensor/sell-precheck",
            JSONObject().put("ticker", ticker).toString(),
            jwt,
        )
        val rawCode = pairResp.first
        val bodyStr = pairResp.second
        // A 404 is handled before parsing, so even a non-JSON body yields the server's message
        // when one can be extracted, and otherwise the coming-soon text.
        if (rawCode == 404) {
            val msg = client.extractErrorMessage(bodyStr)
            return SellPrecheckOutcome.Error(msg ?: "Sell precheck isn't available yet - coming soon.")
        }
        // An unparseable body reports the HTTP code only for non-2xx statuses; a 2xx reply with
        // bad JSON is treated as unexpected.
        val body = try { JSONObject(bodyStr) }
        catch (e: Exception) {
            return SellPrecheckOutcome.Error(
                if (rawCode !in 200..299) "Sell precheck failed (HTTP $rawCode)."
                else "Unexpected response from server.",
            )
        }
        if (rawCode == 503 && body.optString("error") == "HELIUS_PROBE_FAIL") {
            return SellPrecheckOutcome.Error(body.optString("message", "Could not check wallet content. Try again."))
        }
        if (rawCode in 200..299) {
            // Each known action falls back to the requested ticker when the reply omits one; an
            // unknown or missing action ends at the error below.
            when (body.optString("action")) {
                "mint_resolved" -> return SellPrecheckOutcome.MintResolved(
                    ticker = body.optString("ticker", ticker),
                    assetId = body.optString("mint", ""),
                )
                "withdraw_needed" -> return SellPrecheckOutcome.WithdrawNeeded(
                    ticker = body.optString("ticker", ticker),
                    message = body.optString(
                        "message",
                        "Card is in your gib.meme game wallet.",
                    ),
                )
                "not_owned" -> return SellPrecheckOutcome.NotOwned(
                    ticker = body.optString("ticker", ticker),
                    message = body.optString("message", "You don't own this cNFT."),
                )
            }
            return SellPrecheckOutcome.Error("Unexpected sell-precheck action.")
        }
        // Other statuses, including a 503 without the probe code, prefer message, then error, then
        // a generic text, e.g. 500 with {"error":"X"} gives X.
        return SellPrecheckOutcome.Error(body.optString("message", body.optString("error", "Sell precheck failed.")))
    }
}
