/*
 * Loads the user's transaction history. After getting a JWT, it GETs the ledger and maps each
 * element of rows to a TxHistoryRow. It builds the per-category totals only when every category is
 * present, and returns both together in one TxHistoryResult.
 */
package api

import org.json.JSONObject
import txhistory.SideTotal
import txhistory.TxHistoryResult
import txhistory.TxHistoryRow
import txhistory.TxHistoryTotals

/** One-shot read of the user's on-chain tx ledger. */
suspend fun ApiClient.fetchTxHistory(): TxHistoryResult {
    val jwt = prefs.syncWithBackend()
    // Without a JWT, throws before any network call.
    if (jwt == null) throw Exception("No JWT - please connect wallet")

    val resp = getJson("https://backend.example/gms/tx/history", jwt)
    val json = JSONObject(resp)
    // The rows array is required; if it is missing, getJSONArray throws JSONException.
    val arr = json.getJSONArray("rows")
    val rows = mutableListOf<TxHistoryRow>()
    for (i in 0 until arr.length()) {
        val r = arr.getJSONObject(i)
        // Only txSignature and createdAt are mandatory and throw when absent; txCategory falls
        // back to "gms" and status to "confirmed".
        rows += TxHistoryRow(
            txSignature     = r.getString("txSignature"),
            txCategory      = r.optString("txCategory", "gms"),
            txType          = r.optNonEmptyString("txType"),
            ticker          = r.optNonEmptyString("ticker"),
            productId       = r.optNonEmptyString("productId"),
            amountLamports  = r.optLongOrNull("amountLamports"),
            amountSol       = r.optDoubleOrNull("amountSol"),
            amountSkr       = r.optDoubleOrNull("amountSkr"),
            currency        = r.optNonEmptyString("currency"),
            status          = r.optString("status", "confirmed"),
            confirmedAt     = r.optLongOrNull("confirmedAt"),
            createdAt       = r.getLong("createdAt"),
            txClass         = r.optNonEmptyString("txClass"),
            tournamentName  = r.optNonEmptyString("tournamentName")
        )
    }
    // If totals is absent, totalsJson is null, so every readTotal call returns null.
    val totalsJson = json.optJSONObject("totals")
    // This file imports both `txhistory.SideTotal` and `txhistory.TxHistoryTotals`
    // at file scope, so each call site can use the short name directly.
    fun readTotal(name: String): SideTotal? {
        // A missing category yields null; within a category, a missing count, lamports or skr
        // defaults to zero.
        val sub = totalsJson?.optJSONObject(name) ?: return null
        return SideTotal(
            count    = sub.optInt("count", 0),
            lamports = sub.optLong("lamports", 0L),
            skr      = sub.optDouble("skr", 0.0)
        )
    }
    // Any missing category ends the block with null. For example, an absent reward drops all six
    // totals while the rows are still returned.
    val totals = run {
        val a = readTotal("shop_sol") ?: return@run null
        val b = readTotal("shop_skr") ?: return@run null
        val c = readTotal("buy")      ?: return@run null
        val d = readTotal("sale")     ?: return@run null
        val e = readTotal("entry")    ?: return@run null
        val f = readTotal("reward")   ?: return@run null
        TxHistoryTotals(a, b, c, d, e, f)
    }
    return TxHistoryResult(rows, totals)
}

/** [fetchTxHistory] under the call name the profile's history load uses. */
suspend fun TxHistoryCall(api: ApiClient): TxHistoryResult = api.fetchTxHistory()
