/*
 * Prices a shop cart by serialising the items and currency into a JSON body and posting it to the
 * quote endpoint. The reply is mapped into a CartQuote of per-line prices, totals, and optional
 * token bonus and tier projection data. Unlike the balance and bid fetches, a null signer does not
 * stop the call and is passed straight to postJson. A second, plain function wraps the same call
 * as a suspend block on a CoroutineScope, so it can be handed to a coroutine builder.
 */
package api

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.CartItem
import xyz.elmetor.gibmemestrategist.schemes.CartLine
import xyz.elmetor.gibmemestrategist.schemes.CartQuote

suspend fun ApiClient.FetchQuote(items: ArrayList<CartItem>, currency: String): CartQuote {
    val signer = prefs.SyncWithBackend()
    val arr = JSONArray()
    for (item in items) {
        val o = JSONObject().put("type", item.type)
        // n and tier are put only when non-null, so an unset value leaves its key out of the body.
        item.n?.let { o.put("n", it) }
        item.tier?.let { o.put("tier", it) }
        arr.put(o)
    }
    val body = JSONObject().put("items", arr).put("currency", currency).toString()
    val json = JSONObject(postJson("https://api.example/gms/shop/quote", body, signer))
    val linesArr = json.getJSONArray("lines")
    val lines = (0 until linesArr.length()).map { i ->
        val ln = linesArr.getJSONObject(i)
        // Optional line fields check has and isNull, so a missing key or a JSON null both become
        // null. sol defaults to 0.0.
        CartLine(
            type = ln.getString("type"),
            n = if (ln.has("n") && !ln.isNull("n")) ln.getInt("n") else null,
            unitPrice = if (ln.has("unitPrice") && !ln.isNull("unitPrice")) ln.getDouble("unitPrice") else null,
            sol = ln.optDouble("sol", 0.0),
            tierIdx = if (ln.has("tierIdx") && !ln.isNull("tierIdx")) ln.getInt("tierIdx") else null,
            tierName = if (ln.has("tierName") && !ln.isNull("tierName")) ln.getString("tierName") else null,
            fullPrice = if (ln.has("fullPrice") && !ln.isNull("fullPrice")) ln.getDouble("fullPrice") else null,
            tierCredit = if (ln.has("tierCredit") && !ln.isNull("tierCredit")) ln.getDouble("tierCredit") else null
        )
    }
    val skrBonusUnits = if (json.has("skrBonusUnits") && !json.isNull("skrBonusUnits")) {
        val bonusObj = json.getJSONObject("skrBonusUnits")
        val map = mutableMapOf<String, Double>()
        // Every key of the bonus object becomes a map entry, and a non-numeric value throws in
        // getDouble.
        for (key in bonusObj.keys()) {
            map[key] = bonusObj.getDouble(key)
        }
        map
    } else null

    val oracleTierProjection = if (json.has("oracleTierProjection") && !json.isNull("oracleTierProjection")) {
        ApiClient.parseOracleTierProjection(json.getJSONObject("oracleTierProjection"))
    } else {
        null
    }

    // Totals default to zero and currency to "sol" when the reply omits them.
    return CartQuote(
        lines = lines,
        sliderCount = json.optInt("sliderCount", 0),
        comboPct = json.optDouble("comboPct", 0.0),
        slidersGross = json.optDouble("slidersGross", 0.0),
        slidersNet = json.optDouble("slidersNet", 0.0),
        tierGross = json.optDouble("tierGross", 0.0),
        totalSol = json.optDouble("totalSol", 0.0),
        currency = json.optString("currency", "sol"),
        skrRate = if (json.has("skrRate") && !json.isNull("skrRate")) json.getDouble("skrRate") else null,
        totalSkr = if (json.has("totalSkr") && !json.isNull("totalSkr")) json.getDouble("totalSkr") else null,
        skrBonusUnits = skrBonusUnits,
        oracleTierProjection = oracleTierProjection
    )
}

/** The quote call as the shop's quote job hands it to withContext; the last argument is the compiled block's continuation slot, always null. */
fun FetchQuote(api: ApiClient, items: ArrayList<CartItem>, currency: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> CartQuote =
    { api.FetchQuote(items, currency) }
