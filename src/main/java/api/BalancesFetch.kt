/*
 * Fetches the wallet's shop balances with the JWT from `syncWithBackend` and parses the body into
 * ShopBalances.
 */
package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.ShopBalances

/** `GET /gms/shop/balances` - the wallet's game AccountState. */
class BalancesFetch(private val repository: ApiClient) {
    suspend fun run(): ShopBalances {
        val jwt = repository.prefs.syncWithBackend()
        val json = repository.getJson(
            "https://gms.gamestudio.example/gms/shop/balances", jwt, auth = false
        )
        // `JSONObject` throws on a body that isn't a JSON object, and that error reaches the
        // caller.
        return ApiClient.parseShopBalances(JSONObject(json))
    }
}
