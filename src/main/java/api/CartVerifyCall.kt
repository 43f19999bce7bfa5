package api

import org.json.JSONArray
import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.CartVerifyRequest
import xyz.elmetor.gibmemestrategist.schemes.CartVerifyResponse

/** Post a client-built cart + the tx signature paying for it, and read back
 *  the verification result with fresh balances. */
suspend fun ApiClient.verifyCart(cart: CartVerifyRequest): CartVerifyResponse {
    val jwt = prefs.syncWithBackend()
    val itemsArr = JSONArray()
    cart.items.forEach { item ->
        val o = JSONObject().put("type", item.type)
        // Quantity is sent under the key "n"; a null quantity or tier is left out, not sent as
        // JSON null.
        item.n?.let { o.put("n", it) }
        item.tier?.let { o.put("tier", it) }
        itemsArr.put(o)
    }
    val body = JSONObject()
        .put("txSignature", cart.txSignature)
        .put("items", itemsArr)
        .put("currency", cart.currency)
        .toString()
    val resp = postJson("https://backend.example/gms/shop/cart/verify", body, jwt)
    val json = JSONObject(resp)
    // Absent success or alreadyProcessed read as false; `balances` is required, and getJSONObject
    // throws without it.
    return CartVerifyResponse(
        success          = json.optBoolean("success", false),
        alreadyProcessed = json.optBoolean("alreadyProcessed", false),
        balances         = ApiClient.parseShopBalances(json.getJSONObject("balances"))
    )
}

/** [verifyCart] under the call name the shop's verify uses. */
suspend fun CartVerifyCall(api: ApiClient, cart: CartVerifyRequest): CartVerifyResponse = api.verifyCart(cart)
