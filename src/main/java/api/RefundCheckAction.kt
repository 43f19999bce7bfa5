/*
 * Reports a sent cancel transaction to the backend and returns the ammo refund. invoke needs a JWT
 * and a non-blank PDA and signature before it posts anything. Any non-2xx status or non-JSON body
 * becomes a FailureResult, and a parsed reply becomes SnipeSuccess.
 */
package api

import app.market.FailureResult
import app.market.SnipeResult
import app.market.SnipeSuccess
import org.json.JSONObject

/** POST /gms/tensor/bid-cancel-submitted after a cancel transaction was sent. */
class RefundCheckAction(
    private val client: ApiClient,
    private val bidStatePda: String,
    private val txSignature: String,
) {
    suspend operator fun invoke(): SnipeResult {
        val jwt = client.prefs.syncWithBackend()
            ?: return FailureResult("No JWT - please connect wallet")
        if (bidStatePda.isBlank() || txSignature.isBlank()) {
            return FailureResult("Missing bid_state_pda or tx_signature")
        }
        val body = JSONObject()
            .put("bid_state_pda", bidStatePda)
            .put("tx_signature", txSignature)
            .toString()
        val (status, text) = client.postJsonWithStatus(
            "https://backend.example/gms/tensor/bid-cancel-submitted", body, jwt,
        )
        if (status !in 200..299) {
            return FailureResult("Refund check failed (HTTP $status). Cancel still landed on-chain.")
        }
        val json = try { JSONObject(text) } catch (_: Exception) {
            return FailureResult("Unexpected refund response")
        }
        // Absent fields read as zero or false, so an empty object {} yields SnipeSuccess(0, 0, 0,
        // false).
        return SnipeSuccess(
            json.optInt("ammo_refunded", 0),
            json.optInt("ammo_balance", 0),
            json.optInt("filled_count", 0),
            json.optBoolean("registry_match", false),
        )
    }
}
