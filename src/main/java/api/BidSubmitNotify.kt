/*
 * Tells the backend that a bid transaction was submitted, sending the bid state PDA and
 * transaction signature. Without a JWT it sends nothing, and it never reports a failure to the
 * caller.
 */
package api

import org.json.JSONObject

class BidSubmitNotify(private val service: ApiClient, private val bidStatePda: String, private val txSignature: String) {
    suspend fun submit() {
        val s = service.prefs.syncWithBackend() ?: return
        try {
            val body = JSONObject().put("bid_state_pda", bidStatePda).put("tx_signature", txSignature).toString()
            service.postJson("https://backend.example/gms/tensor/bid-submitted", body, s)
        } catch (_: Exception) {
            // Best-effort notification; failures are ignored.
        }
    }
}
