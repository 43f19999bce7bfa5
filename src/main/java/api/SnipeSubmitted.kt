/*
 * Reports a submitted snipe transaction to the backend. A missing JWT throws, while any exception
 * from the POST itself is swallowed, so callers don't fail on it.
 */
package api

import org.json.JSONObject

/** `POST /gms/tx/snipe-submitted` - reports a submitted snipe transaction. */
class SnipeSubmitted(
    private val repository: GmsApiClient,
    private val txSignature: String,
    private val ticker: String,
    private val ammoCost: Int,
    private val lamports: Long?,
) {
    suspend fun run() {
        val jwt = repository.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        // When lamports is null, amountLamports is left out of the payload rather than sent as
        // JSON null.
        val payload = JSONObject()
            .put("txSignature", txSignature)
            .put("ticker", ticker)
            .apply { lamports?.let { put("amountLamports", it) } }
            .put("ammoCost", ammoCost)
            .toString()
        try {
            repository.postJson("https://gms.gamestudio.example/gms/tx/snipe-submitted", payload, jwt)
        } catch (_: Exception) { /* best-effort */ }
    }
}
