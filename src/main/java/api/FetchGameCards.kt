package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.GameWalletCards
import xyz.elmetor.gibmemestrategist.schemes.GameWalletTicker

/**
 * Fetches the paired wallet's game cards from
 *   POST /gms/wallet/game-cards
 * deriving the required jwt internally. A missing jwt or any request/parse failure propagates
 * as an exception.
 *
 * Response shape (parsed permissively):
 *   { "paired": bool, "tickers": [{ "ticker": str, "count": int }, ...],
 *     "totals": { "cards": int, "tickers": int },
 *     "charged": bool, "chargesLeft": int }
 */
internal class FetchGameCards(
    private val client: ApiClient,
) {
    suspend operator fun invoke(): GameWalletCards {
        // A missing jwt throws here instead of returning an error value, so callers must catch it.
        val jwt = client.prefs.syncWithBackend()
        if (jwt == null) {
            throw Exception("No JWT - please connect wallet")
        }

        val body = client.postJson(
            "https://api.backend.example/gms/wallet/game-cards", "{}", jwt)
        val json = JSONObject(body)

        val tickersArr = json.optJSONArray("tickers")
        val tickers = buildList<GameWalletTicker> {
            if (tickersArr != null) {
                for (i in 0 until tickersArr.length()) {
                    // Entries that are not objects or have a blank ticker are skipped, and a
                    // missing count becomes 0.
                    val t = tickersArr.optJSONObject(i) ?: continue
                    val ticker = t.optString("ticker", "")
                    if (ticker.isBlank()) continue
                    add(GameWalletTicker(
                        ticker = ticker,
                        count = t.optInt("count", 0),
                    ))
                }
            }
        }

        val totalsObj = json.optJSONObject("totals")
        // Totals fall back to sums over the parsed tickers. For example, counts 3 and 2 with no
        // "totals" give totalCards 5 and totalTickers 2.
        return GameWalletCards(
            paired = json.optBoolean("paired", false),
            tickers = tickers,
            totalCards = if (totalsObj != null) totalsObj.optInt("cards", tickers.sumOf { it.count })
                         else tickers.sumOf { it.count },
            totalTickers = if (totalsObj != null) totalsObj.optInt("tickers", tickers.size) else tickers.size,
            charged = json.optBoolean("charged", false),
            chargesLeft = json.optInt("chargesLeft", 0),
        )
    }
}

/**
 * The wallet check's call form (WalletCheck, inside its withContext block): the paired wallet's
 * game cards through [api]. On the scope, so that it doesn't clash with the constructor.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.FetchGameCards(api: ApiClient): GameWalletCards = FetchGameCards(client = api)()
