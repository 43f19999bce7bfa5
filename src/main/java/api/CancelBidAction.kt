/*
 * Asks the backend to build a transaction that cancels one bid, named by its bid state PDA, and
 * turns the HTTP reply into a ScanState. invoke gets a JWT first and returns early if there is
 * none. It then posts the PDA and checks the reply in a fixed order: a 404, a body that isn't
 * JSON, a 2xx reply carrying a transaction, and last the error code.
 */
package api

import app.market.BidSuccess
import app.market.BuildFailure2
import app.market.ScanState
import app.market.SkippedState
import app.market.UnknownResult3
import org.json.JSONObject

/**
 * POST /gms/tensor/bid-cancel, mapped to a typed outcome.
 * INVALID_BID_STATE means the bid is already gone.
 */
class CancelBidAction(private val client: ApiClient, private val bidStatePda: String) {
    suspend operator fun invoke(): ScanState {
        val jwt = client.prefs.syncWithBackend()
            ?: return UnknownResult3("No JWT - please connect wallet")
        val body = JSONObject().put("bid_state_pda", bidStatePda).toString()
        val (status, text) = client.postJsonWithStatus(
            "https://backend.example/gms/tensor/bid-cancel", body, jwt,
        )
        // On a 404 the server's own error message is used when extractErrorMessage finds one;
        // otherwise the fallback text is used.
        if (status == 404) {
            return UnknownResult3(client.extractErrorMessage(text)
                ?: "Cancelling bids isn't available yet - coming soon.")
        }
        val json = try { JSONObject(text) } catch (_: Exception) {
            return UnknownResult3(
                if (status in 200..299) "Unexpected response from server."
                else "Cancel failed (HTTP $status). Please try again.")
        }
        // A 2xx reply without a transaction key is not a success and falls through to the error
        // mapping below.
        if (status in 200..299 && json.has("transaction")) {
            return BidSuccess(
                transaction = json.getString("transaction"),
                bidStatePda = json.optString("bid_state_pda", bidStatePda),
            )
        }
        // For example, a 400 with error INVALID_BID_STATE gives SkippedState. An unknown code
        // takes the message field, then the error field, then the generic text.
        return when (json.optString("error")) {
            "INVALID_BID_STATE" -> SkippedState
            "TENSOR_BUILD_FAIL" -> BuildFailure2(json.optString("message", "Tensor cancel build failed"))
            else -> UnknownResult3(json.optString("message", json.optString("error", "Cancel failed. Please try again.")))
        }
    }
}
