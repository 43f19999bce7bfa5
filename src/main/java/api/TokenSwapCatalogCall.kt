/*
 * Loads the swap catalog with the wallet's JWT and turns its JSON into a TokenSwapCatalog. Tokens
 * and pairing currencies are read in two separate passes over their arrays. The results are then
 * combined with fee, priority-fee and SOL price fields, each of which has a default, so a missing
 * key does not throw.
 */
package api

import org.json.JSONObject

/**
 * GET /gms/tokenswap/tokens: reads the swap token catalog.
 * Pairing currencies without a ticker are dropped.
 */
class TokenSwapCatalogCall(private val api: ApiClient) {
    suspend fun execute(): TokenSwapCatalog {
            val jwt = api.prefs.syncWithBackend()
                ?: throw Exception("No JWT - please connect wallet")
            val json = JSONObject(
                api.getJson("https://api.example/gms/tokenswap/tokens", jwt, allowNull = false)
            )
            val tokensArr = json.optJSONArray("tokens")
            val tokens = ArrayList<SwapToken>()
            if (tokensArr != null) {
                for (i in 0 until tokensArr.length()) {
                    // Entries that are not JSON objects are skipped. A missing ticker or mint
                    // becomes an empty string and the token is still kept, unlike a pairing
                    // currency.
                    val t = tokensArr.optJSONObject(i) ?: continue
                    // decimals is null only when the key is absent or explicitly null. A
                    // non-numeric value reads as 0 through optInt.
                    tokens.add(SwapToken(
                        ticker        = t.optString("ticker", ""),
                        mint          = t.optString("mint", ""),
                        decimals      = if (t.isNull("decimals")) null else t.optInt("decimals"),
                        thinLiquidity = t.optBoolean("thinLiquidity", false),
                        ready         = t.optBoolean("ready", false),
                    ))
                }
            }
            // If the pairingCurrencies array is missing, orEmpty gives an empty list.
            val pairingArr = json.optJSONArray("pairingCurrencies")
            val pairingCurrencies = pairingArr?.let {
                (0 until it.length()).mapNotNull { i ->
                    val p = it.optJSONObject(i) ?: return@mapNotNull null
                    // Pairing currencies are always marked ready and never thin-liquidity,
                    // whatever the server sends for those keys.
                    SwapToken(
                        ticker        = p.optString("ticker", ""),
                        mint          = p.optString("mint", ""),
                        decimals      = if (p.isNull("decimals")) null else p.optInt("decimals"),
                        thinLiquidity = false,
                        ready         = true,
                    )
                }.filter { token -> token.ticker.isNotEmpty() }
            }.orEmpty()
            // The priority fee bounds default to 5,000 and 1,000,000 lamports. solHistory keeps
            // null samples in place so that positions match the server array; for example, [1.0,
            // null] stays two entries.
            return TokenSwapCatalog(
                enabled                = json.optBoolean("enabled", false),
                feeBps                 = json.optInt("feeBps", 0),
                maxPriceImpactPct      = json.optDouble("maxPriceImpactPct", 0.0),
                priorityFeeMinLamports = json.optLong("priorityFeeMinLamports", 5_000L),
                priorityFeeMaxLamports = json.optLong("priorityFeeMaxLamports", 1_000_000L),
                pairingCurrencies      = pairingCurrencies,
                solUsd                 = if (json.isNull("solUsd")) null else json.optDouble("solUsd"),
                solHistory             = json.optJSONArray("solHistory")?.let { arr ->
                    (0 until arr.length()).map { i -> if (arr.isNull(i)) null else arr.optDouble(i) }
                } ?: emptyList(),
                tokens                 = tokens,
                solProjection          = json.optJSONObject("solProjection")
                    ?.let { ApiClient.parseProjection(it) },
            )
    }
}
