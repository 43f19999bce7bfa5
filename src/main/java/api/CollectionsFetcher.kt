/*
 * Requests the collection catalogue with a JWT and builds TensorCollections from it: a list of
 * collections, a ticker map with upper-cased keys, a timestamp and capability flags. `collections`
 * and `ticker_collection` are required and throw when missing, while `as_of` falls back to 0 and
 * `capabilities` falls back to defaults.
 */
package api

import app.market.TensorCapabilities
import app.market.TensorCollection
import app.market.TensorCollections
import java.util.Locale
import org.json.JSONObject

/**
 * Fetches `/gms/tensor/collections`: the collection list, the
 * ticker-to-collection map (tickers upper-cased) and the server's
 * capabilities.
 */
internal class CollectionsFetcher(private val client: ApiClient) {

    /**
     * A missing JWT throws before any network call is made.
     */
    suspend fun fetch(): TensorCollections {
        val jwt = client.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val body = client.getJson("https://api.example/gms/tensor/collections", jwt,
                                  retryOn401 = false)

        val json = JSONObject(body)

        val arr  = json.getJSONArray("collections")
        val cols = buildList {
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // Within each entry only `name` is required; a missing `mint` becomes an empty
                // string and a missing `count` becomes 0.
                add(TensorCollection(
                    name  = o.getString("name"),
                    mint  = o.optString("mint", ""),
                    count = o.optInt("count", 0)))
            }
        }

        val tickerColl = json.getJSONObject("ticker_collection")
                            .let { o ->
                                buildMap<String, String> {
                                    for (key in o.keys()) {
                                        // Locale.ROOT keeps the upper-casing independent of the
                                        // device locale. Keys that differ only in case collapse
                                        // into a single entry, and whichever one is iterated last
                                        // wins.
                                        this[key.uppercase(Locale.ROOT)] = o.getString(key)
                                    }
                                }
                            }
        // Without a capabilities object collection bids count as on, trait bids as off.
        val caps = json.optJSONObject("capabilities")
        // For example, {"trait_bids": true} gives collection bids true by default and trait bids
        // true; a missing object gives true and false.
        val capabilities = TensorCapabilities(
            caps?.optBoolean("collection_bids", true) ?: true,
            caps?.optBoolean("trait_bids",      false) == true)

        return TensorCollections(
            collections      = cols,
            tickerCollection = tickerColl,
            asOf             = json.optLong("as_of", 0L),
            capabilities     = capabilities)
    }
}
