package api

import org.json.JSONObject

/**
 * Confirms with the backend that a listing matches the given
 * signature/mint/ticker/price, and returns `true` iff the server answers with a
 * 2xx status. A blank identifier or a non-positive [priceLamports] fails the
 * call without touching the network; a missing JWT yields `false`.
 */
suspend fun confirmListingCheck(
    client: ApiClient,
    signature: String,
    mint: String,
    ticker: String,
    priceLamports: Long
): Boolean {
    // A missing JWT is checked before the inputs, and both cases return false.
    val jwt = client.prefs.syncWithBackend() ?: return false
    if (signature.isBlank() || mint.isBlank() || ticker.isBlank() || priceLamports <= 0L) return false

    // price_lamports is sent as a decimal string, so 1500000000 goes out as "1500000000".
    val json = JSONObject()
        .put("signature", signature)
        .put("mint", mint)
        .put("ticker", ticker)
        .put("price_lamports", priceLamports.toString())
        .toString()
    val (code, _) = client.postJsonWithStatus(
        "https://api.example/gms/tensor/list-confirmed", json, jwt
    )
    // Only the status decides the result, and the response body is ignored.
    return code in 200..299
}

/** [confirmListingCheck] as the block the listing job hands to withContext. */
class ConfirmListingCheck(
    private val client: ApiClient,
    private val signature: String,
    private val mint: String,
    private val ticker: String,
    private val priceLamports: Long,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = confirmListingCheck(client, signature, mint, ticker, priceLamports)
}
