/*
 * Sends an entry transaction signature, the chosen ticker decks and the pay currency to the
 * backend for verification, then turns the reply into a result object. verify first gets a sign-in
 * token, builds a JSON body with one object per deck, and posts it. The reply text is parsed
 * leniently, so a body that is not JSON still yields defaults. The status code picks the branch:
 * any 2xx becomes a pending or recorded state, and anything else becomes an error carrying a
 * message and a reason code.
 */
package api

import org.json.JSONArray
import org.json.JSONObject

class EnterTxVerifier(
    private val txSignature: String,
    private val payCurrency: String,
    private val bidList: List<List<String>>,
    private val client: ApiClient
) {

    /**
     * Returns PendingState or RecordedState on a 2xx response, otherwise
     * ErrorResult5 carrying the error reason.
     */
    suspend fun verify(): Any {
        // A null token ends the call early with an empty reason, and no request is sent.
        val token = client.prefs.syncWithBackend()
            ?: return ErrorResult5("You're not signed in on this device. Connect your wallet and try again.", "")

        // Each inner list becomes {"tickers":[...]}, so bidList [[A,B,C]] yields decks
        // [{"tickers":["A","B","C"]}].
        val decksArr = JSONArray()
        for (deck in bidList) {
            val tickersArr = JSONArray()
            for (t in deck) tickersArr.put(t)
            decksArr.put(JSONObject().put("tickers", tickersArr))
        }
        val body = JSONObject()
            .put("txSignature", txSignature)
            .put("decks", decksArr)
            .put("payCurrency", payCurrency)
            .toString()

        val (status, rawText) = ApiClient.postJsonWithStatus(
            client,
            "https://backend.example/gms/tournament/verify-ffyl-enter-tx",
            body, token
        )

        // An unparseable body falls back to an empty object, so every opt read below returns its
        // default.
        val j = try { JSONObject(rawText) } catch (_: Exception) { JSONObject() }

        return when (status) {
            in 200..299 -> {
                if (j.optBoolean("pending", false)) {
                    // deckCount defaults to the number of submitted decks when the reply omits it.
                    PendingState(j.optInt("deckCount", bidList.size))
                } else {
                    RecordedState(
                        j.optInt("deckCount", bidList.size),
                        j.optBoolean("alreadyRecorded", false)
                    )
                }
            }
            else -> {
                var reason = j.optString("error", "")
                // NEVER_LANDED overrides any error string, so callers can match on the
                // TX_NEVER_LANDED reason.
                if (j.optString("terminalReason", "") == "NEVER_LANDED") {
                    reason = "TX_NEVER_LANDED"
                }
                ErrorResult5(ApiClient.entryErrorMessage(j, reason, status), reason)
            }
        }
    }
}
