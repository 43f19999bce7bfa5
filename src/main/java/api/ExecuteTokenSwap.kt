/*
 * Submits a signed swap transaction for one attempt to the backend and turns the reply into a
 * TokenSwapExecuteResult. The public ExecuteTokenSwap function forwards to the private extension.
 */
package api

import org.json.JSONObject

private suspend fun ApiClient.executeTokenSwap(attemptId: Long, signedBase64: String): TokenSwapExecuteResult {
    // Without a JWT the call stops here, before any network request.
    val jwt = prefs.syncWithBackend()
        ?: return ErrorResult9(reason = "NOT_LOGGED_IN", detail = "Connect your wallet first.")
    val (status, body) = postJsonWithStatus(
        "https://gms.backend.example/gms/tokenswap/execute",
        JSONObject().put("attemptId", attemptId).put("signedTransaction", signedBase64).toString(),
        jwt,
    )
    // The body is parsed before the status is checked, so an unreadable non-2xx reply reports
    // BAD_RESPONSE rather than the server's reason.
    val j = try { JSONObject(body) } catch (e: Exception) {
        return ErrorResult9(reason = "BAD_RESPONSE", detail = "The server response could not be read.")
    }
    // Success needs both a 2xx status and ok=true. For example, status 200 with ok missing still
    // fails, and the reason defaults to EXECUTE_FAILED.
    if (status !in 200..299 || !j.optBoolean("ok", false)) {
        return ErrorResult9(reason = j.optString("reason", "EXECUTE_FAILED"), detail = j.optString("detail", ""))
    }
    return Submitted(signature = j.optNonEmptyString("signature"), alreadyLanded = j.optBoolean("alreadyLanded", false))
}

/** Outcome of tokenswap/execute: [Submitted] or [ErrorResult9]. */
sealed class TokenSwapExecuteResult

typealias SubmittedResult = Submitted

/** The execute call under the name the swap screen uses; [txSignature] is the signed transaction. */
suspend fun ExecuteTokenSwap(api: ApiClient, attemptId: Long, txSignature: String): TokenSwapExecuteResult =
    api.executeTokenSwap(attemptId, txSignature)
