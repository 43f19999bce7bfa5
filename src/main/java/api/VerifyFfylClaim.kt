/*
 * Sends a claim transaction signature, its deck ids and its refund deck ids for verification. The
 * reply is mapped to either a recorded mark or a failure message. A missing JWT and an unreadable
 * body both become result values rather than exceptions. The top-level `verifyFfylClaim` builds
 * the call and runs it in one step.
 */
package api

import org.json.JSONArray
import org.json.JSONObject

/**
 * `POST /gms/tournament/verify-ffyl-claim-tx` - reports a claim transaction together with its
 * deck ids and refund deck ids.
 */
class VerifyFfylClaim(
    private val repository: GmsApiClient,
    private val deckIds: List<Int>,
    private val refundDeckIds: List<Int>,
    private val txSignature: String,
) {
    suspend fun run(): VerifyFfylClaimResult {
        // Without a JWT nothing is sent, and the failure asks the user to reconnect the wallet.
        val jwt = repository.prefs.syncWithBackend()
            ?: return VerifyFfylClaimResult.Failure("You're not signed in on this device. Connect your wallet and try again.")

        val arr = JSONArray()
        deckIds.forEach { arr.put(it) }
        val refunds = JSONArray()
        refundDeckIds.forEach { refunds.put(it) }
        val payload = JSONObject()
            .put("txSignature", txSignature)
            .put("deckIds", arr)
            .put("refundDeckIds", refunds)
            .toString()

        val (code, body) = repository.postJsonWithStatus(
            "https://gms.gamestudio.example/gms/tournament/verify-ffyl-claim-tx", payload, jwt
        )
        // An unreadable body becomes an empty object. A 2xx status then still yields a mark of 0
        // decks, 0 lamports and not already recorded.
        val j = try { JSONObject(body) } catch (_: Exception) { JSONObject() }
        return if (code in 200..299) {
            VerifyFfylClaimResult.RecordedMark(
                markedCount = j.optInt("marked", 0),
                refundTotalLamports = j.optLong("lamports", 0L),
                alreadyRecorded = j.optBoolean("alreadyRecorded", false),
            )
        } else {
            // `claimErrorMessage` gets the status and the parsed body, which is empty if parsing
            // failed.
            VerifyFfylClaimResult.Failure(repository.claimErrorMessage(code, j))
        }
    }
}

/** The claim verify under the name the claim screen uses. */
suspend fun verifyFfylClaim(client: ApiClient, deckIds: List<Int>, refundDeckIds: List<Int>, txSignature: String): VerifyFfylClaimResult =
    VerifyFfylClaim(client, deckIds, refundDeckIds, txSignature).run()
