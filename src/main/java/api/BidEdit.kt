/*
 * Requests an edit of an existing bid and maps the backend reply to one of several result types,
 * returned as Any so callers must test the type. edit builds a JSON body from the PDA and only the
 * fields the BidEditRequest sets, then posts it with the user's JWT. A 404 or unparsable reply
 * gives UnknownResult, and a 2xx reply with a transaction gives ActionSuccess. Otherwise the error
 * code picks the result.
 */
package api

import app.market.ActionBuildFail
import app.market.ActionSuccess
import app.market.BidEditRequest
import app.market.CapacityOk
import app.market.FilledState
import app.market.InsufficientAmmo
import app.market.QuantityBelowFilled
import app.market.UnknownResult
import org.json.JSONObject

class BidEdit(private val service: ApiClient, private val bidEdit: BidEditRequest) {
    suspend fun edit(): Any {
        // A missing token returns UnknownResult instead of throwing.
        val s = service.prefs.syncWithBackend() ?: return UnknownResult("No JWT - please connect wallet")
        val object1 = JSONObject().put("bid_state_pda", bidEdit.bidStatePda)
        // Null request fields are left out of the body entirely, and priceSol is sent as a Double.
        bidEdit.priceSol?.let { object1.put("price_sol", it.toDouble()) }
        bidEdit.cap?.let { object1.put("cap", it) }
        bidEdit.expireInSec?.let { object1.put("expire_in_sec", it) }
        val s1 = object1.toString()
        return service.postJsonWithStatus("https://backend.example/gms/tensor/bid-edit", s1, s).let { pair ->
            val intValue = pair.component1()
            val b1 = pair.component2()
            if (intValue == 404) {
                val s2 = service.extractErrorMessage(b1) ?: "Editing bids isn't available yet - coming soon."
                UnknownResult(s2)
            } else {
                val object2: JSONObject
                try {
                    object2 = JSONObject(b1)
                } catch (e: Exception) {
                    // Returning from run leaves edit at once, skipping the error-code branches
                    // below.
                    return run {
                        val s2 = if (intValue in 200..299) "Unexpected response from server." else "Edit failed (HTTP $intValue). Please try again."
                        UnknownResult(s2)
                    }
                }
                // A 2xx reply without a transaction field falls through to the error-code when;
                // with no error field either, it reaches the else branch and its generic message.
                if (intValue in 200..299 && object2.has("transaction")) {
                    val string = object2.getString("transaction")
                    // Both PDA fields fall back to the requested PDA when the reply omits them,
                    // and ammo_deducted defaults to 1.
                    val s2 = object2.optString("bid_state_pda", bidEdit.bidStatePda)
                    val s3 = object2.optString("bid_state", bidEdit.bidStatePda)
                    val l = ApiClient.optLongOrNull("price_lamports", object2)
                    val integer = ApiClient.optIntOrNull("cap", object2)
                    val optInt = object2.optInt("ammo_deducted", 1)
                    ActionSuccess(string, s2, s3, l, integer, optInt)
                } else when (object2.optString("error")) {
                    "INSUFFICIENT_AMMO" -> {
                        val optInt = object2.optInt("required", 1)
                        val optInt1 = object2.optInt("available", 0)
                        InsufficientAmmo(optInt, optInt1)
                    }
                    "NOTHING_TO_EDIT" -> CapacityOk
                    "INVALID_BID_STATE", "TENSOR_BUILD_FAIL" -> {
                        val s3 = object2.optString("message", "Tensor edit build failed")
                        ActionBuildFail(s3)
                    }
                    "QUANTITY_BELOW_FILLED" -> {
                        val optInt = object2.optInt("current_filled", 0)
                        val optInt1 = object2.optInt("current_cap", 0)
                        val optInt2 = object2.optInt("requested_cap", 0)
                        QuantityBelowFilled(optInt, optInt1, optInt2)
                    }
                    "BID_NOT_FOUND" -> FilledState
                    else -> {
                        val s3 = object2.optString("message", object2.optString("error", "Edit failed. Please try again."))
                        UnknownResult(s3)
                    }
                }
            }
        }
    }
}
