/*
 * Fetches tensor balances with the JWT from prefs.SyncWithBackend and maps the JSON reply into a
 * TensorBalances value. Required fields are read with getInt and throw if they are absent:
 * detectors, ammo and every pricing entry. Margin fields instead default to false, an empty string
 * or zero, and the whole margin block may be null.
 */
package api

import app.market.TensorBalances
import app.market.TensorMargin
import app.market.TensorPricing
import org.json.JSONObject

suspend fun ApiClient.FetchBalances(): TensorBalances {
    // Without a token the call throws before any request is sent.
    val signer = prefs.SyncWithBackend() ?: throw Exception("No JWT - please connect wallet")
    val json = JSONObject(getJson("https://api.example/gms/tensor/balances", signer, false))
    val pricingJson = json.getJSONObject("pricing")
    // A missing key and a JSON null both give a null margin, where getJSONObject alone would
    // throw.
    val marginJson = if (json.has("margin") && !json.isNull("margin")) {
        json.getJSONObject("margin")
    } else {
        null
    }
    val margin = marginJson?.let {
        TensorMargin(
            exists = it.optBoolean("exists", false),
            pda = it.optString("pda", ""),
            totalLamports = it.optLong("totalLamports", 0),
            rentExemptBuffer = it.optLong("rentExemptBuffer", 0),
            reservedLamports = it.optLong("reservedLamports", 0),
            availableLamports = it.optLong("availableLamports", 0)
        )
    }
    return TensorBalances(
        detectors = json.getInt("detectors"),
        ammo = json.getInt("ammo"),
        pricing = TensorPricing(
            pricingJson.getInt("scanFastDetectors"),
            pricingJson.getInt("scanFastMaxTickers"),
            pricingJson.getInt("scanWideDetectors"),
            pricingJson.getInt("scanCustomPerBlock"),
            pricingJson.getInt("scanCustomPerBlockDetectors"),
            pricingJson.getInt("snipeAmmo")
        ),
        walletSolLamports = optLongOrNull("walletSolLamports", json),
        margin = margin
    )
}
