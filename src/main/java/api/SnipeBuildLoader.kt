/*
 * Requests a snipe build for one ticker with the stored JWT and maps the JSON reply onto a
 * TensorSnipeBuild.
 */
package api

import app.market.TensorSnipeBuild
import org.json.JSONObject

/** Requests a snipe build for [ticker] and parses it into [TensorSnipeBuild]. */
internal class SnipeBuildLoader(
    private val client: ApiClient,
    private val ticker: String,
) {
    suspend fun load(): TensorSnipeBuild {
        val jwt = client.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val json = JSONObject(
            client.postJson(
                "https://api.example/gms/tensor/snipe-build",
                JSONObject().put("ticker", ticker).toString(),
                jwt,
            ),
        )
        // All four fields are required: a missing or mistyped key throws from getString or getInt,
        // as does a missing JWT above, so callers must handle exceptions.
        return TensorSnipeBuild(
            ticker = json.getString("ticker"),
            collectionMint = json.getString("collection_mint"),
            transaction = json.getString("transaction"),
            ammoBalance = json.getInt("ammo_balance"),
        )
    }
}
