/*
 * Loads the signed-in user's card holdings from the backend and turns the JSON into a
 * WalletSessionStore result. The token comes from client.prefs.syncWithBackend(), and without one
 * ErrorStatus2 is returned before any request. The root object then goes through one branch:
 * neverScanned true yields OtherWalletStatus; otherwise holdings, totals, scan time and wallet are
 * packed into a DorraViaResult inside MovementsSuccess. Request failures and unparseable bodies
 * become a user-facing ErrorStatus2 instead of an exception.
 */
package api

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import dorravia.HoldingRow
import dorravia.DorraViaResult
import dorravia.ScanTotals

/**
 * `GET /gms/wallet/owned`: the signed-in user's card holdings.
 *
 * Returns:
 *   - [ErrorStatus2] when the device has no session, or when the request
 *     or its parsing fails.
 *   - [AuthContentLambda] when the wallet has never been scanned.
 *   - [MovementsSuccess] with the parsed holdings otherwise.
 */
internal class FetchWalletHoldings(private val client: ApiClient) {
    suspend operator fun invoke(): WalletSessionStore {
        val jwt = client.prefs.syncWithBackend()
        if (jwt == null) {
            return ErrorStatus2(
                "You're not signed in on this device. Connect your wallet and try again.",
            )
        }
        // Both getJson and the JSONObject constructor sit inside the try, so network errors and
        // non-object bodies are logged under the GmsApiClient tag.
        val root = try {
            JSONObject(client.getJson("https://backend.example/gms/wallet/owned", jwt, requireAuth = false))
        } catch (e: Exception) {
            Log.w("GmsApiClient", "wallet/owned failed", e)
            return ErrorStatus2("Couldn't load your cards. Try again in a moment.")
        }
        // A missing neverScanned key reads as false, so only an explicit true short-circuits.
        val scanned = root.optBoolean("neverScanned", false)
        if (scanned) return OtherWalletStatus
        val holdingsArr = root.optJSONArray("holdings") ?: JSONArray()
        val holdings = buildList<HoldingRow> {
            for (i in 0 until holdingsArr.length()) {
                // Non-object entries and entries without a ticker are dropped, so holdings can be
                // shorter than the array.
                val h = holdingsArr.optJSONObject(i) ?: continue
                val ticker = h.optString("ticker", "")
                if (ticker.isEmpty()) continue
                val locArr = h.optJSONArray("locations") ?: JSONArray()
                val locations = buildList<String> {
                    for (j in 0 until locArr.length()) add(locArr.optString(j, ""))
                }
                add(
                    HoldingRow(
                        count = h.optInt("count", 0),
                        ticker = ticker,
                        locations = ArrayList(locations),
                    ),
                )
            }
        }
        val totals = root.optJSONObject("totals")
        val scannedAt = root.optLong("scannedAt", 0L)
        val wallet = root.optString("wallet", "")
        // Server totals win; when totals or a key is absent, counts come from the parsed rows,
        // e.g. rows with counts 2 and 3 give 5 cards and 2 tickers.
        val totalCards = totals?.optInt("cards", holdings.sumOf { it.count })
            ?: holdings.sumOf { it.count }
        val totalTickers = totals?.optInt("tickers", holdings.size) ?: holdings.size
        val result = DorraViaResult(
            scannedAt = scannedAt,
            userWallet = wallet,
            totals = ScanTotals(cardCount = totalCards, tickerCount = totalTickers),
            holdings = holdings,
        )
        return MovementsSuccess(
            result = result,
            movementsApplied = root.optInt("movementsApplied", 0),
        )
    }
}
