/*
 * Asks the server to build the claim transaction and maps the reply onto ClaimResult. It runs on
 * the IO dispatcher and sends the pay currency and the optional ATA rent input with the bearer
 * from prefs. Non-2xx and non-JSON replies are rejected first, and only then is the READY payload
 * read. The top-level claimTxBuildCoroutine only forwards to the extension.
 */
package api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * POST /tournament/build-ffyl-claim-tx. READY carries the unsigned claim
 * transaction for the wallet to sign; any other status comes back as
 * [ClaimResult.Unavailable].
 */
suspend fun ApiClient.claimTxBuild(payCurrency: String, ataRentIn: String?): ClaimResult = withContext(Dispatchers.IO) {
    // Without a bearer no request is made and the Error outcome is returned.
    val bearer = prefs.syncWithBackend()
        ?: return@withContext Error(
            "You're not signed in on this device. Connect your wallet and try again."
        )
    // org.json drops a key that is put with a null value, so a null ataRentIn leaves the field out
    // of the body.
    val body = JSONObject().put("payCurrency", payCurrency).put("ataRentIn", ataRentIn)
    val (code, raw) = postJsonWithStatus("https://api.example/gms/tournament/build-ffyl-claim-tx", body.toString(), bearer)
    val json = try { JSONObject(raw) } catch (_: Exception) { null }
    // A non-JSON body gives a generic message, which includes the HTTP code when the code was not
    // 2xx. A JSON error body goes to claimErrorMessage together with the code.
    if (code !in 200..299 || json == null) {
        return@withContext if (json == null) {
            Error(
                if (code in 200..299) "Unexpected response from server." else "Claim build failed (HTTP ${code})."
            )
        } else {
            Error(claimErrorMessage(code, json))
        }
    }
    // Any status other than READY becomes Unavailable, with an empty status shown as UNKNOWN and
    // detail read only from the detail field.
    when (json.optString("status", "")) {
        "READY" -> {
            val txB64 = json.optString("txB64", "")
            // An empty or missing txB64 is an error, since the wallet would have nothing to sign.
            if (txB64.isEmpty()) return@withContext Error("Server returned no transaction to sign.")
            // Missing id arrays become empty lists, and entries that are not numbers read as 0
            // through optInt.
            val deckIds = json.optJSONArray("deckIds")
                ?: org.json.JSONArray()
            val refundDeckIds = json.optJSONArray("refundDeckIds")
                ?: org.json.JSONArray()
            // Amount fields sent as strings are parsed to Long. Each one is null when absent, when
            // JSON null or when it is not a whole number.
            ClaimResult.Ready(
                txB64 = txB64,
                deckIds = (0 until deckIds.length()).map { deckIds.optInt(it) },
                totalLamports = json.optLong("totalLamports", 0L),
                refundDeckIds = (0 until refundDeckIds.length()).map { refundDeckIds.optInt(it) },
                // absent or empty -> "SOL"
                payCurrency = json.optString("payCurrency", "SOL").ifEmpty { "SOL" },
                skrAmountRaw = if (json.isNull("skrAmountRaw")) null else json.optString("skrAmountRaw", "").toLongOrNull(),
                ataCreate = json.optBoolean("ataCreate", false),
                ataRentLamports = if (json.isNull("ataRentLamports")) null else json.optString("ataRentLamports", "").toLongOrNull(),
                solOutLamports = if (json.isNull("solOutLamports")) null else json.optString("solOutLamports", "").toLongOrNull(),
                skrRefundRaw = if (json.isNull("skrRefundRaw")) null else json.optString("skrRefundRaw", "").toLongOrNull()
            )
        }
        else -> ClaimResult.Unavailable(
            status = json.optString("status", "").ifEmpty { "UNKNOWN" },
            detail = json.optString("detail", ""),
        )
    }
}

/** The claim build under the name the claim screen uses. */
suspend fun claimTxBuildCoroutine(client: ApiClient, payCurrency: String, ataRentIn: String?): ClaimResult =
    client.claimTxBuild(payCurrency, ataRentIn)
