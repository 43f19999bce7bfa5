/*
 * Sends a bid build request to the backend and maps the reply to a SnipeOutcome. invoke gets a JWT
 * and returns an unknown outcome if there is none. It turns the BidBuildRequest into JSON and
 * posts it. It then checks the reply in order: a 404, a body that isn't JSON, a 2xx reply carrying
 * a transaction, which becomes BuildSuccess, and last the error code, which maps to its own
 * outcome type.
 */
package api

import app.market.BidBuildRequest
import app.market.BidBuildResponse
import app.market.BuildFailure
import app.market.BuildSuccess
import app.market.ClosedMarket
import app.market.CollectionMix
import app.market.AmmoShortfall as InsufficientAmmo
import app.market.InsufficientMargin
import app.market.SnipeOutcome
import app.market.SnipeOutcome.UnknownCollection
import app.market.SnipeOutcome.Unknown as UnknownOutcome
import org.json.JSONArray
import org.json.JSONObject

/** POST /gms/tensor/bid-build, mapped to a typed outcome. */
class PlaceBidAction(private val client: ApiClient, private val request: BidBuildRequest) {
    suspend operator fun invoke(): SnipeOutcome {
        val jwt = client.prefs.syncWithBackend()
            ?: return UnknownOutcome("No JWT - please connect wallet")
        // The mode is sent as its wire string, and the tickers go out as a JSON array in the
        // request's order.
        val body = JSONObject()
            .put("mode", request.mode.wire)
            .put("collection", request.collection)
            .put("tickers", JSONArray().apply { request.tickers.forEach { put(it) } })
            .put("price_sol", request.priceSol)
            .put("cap", request.cap)
            .put("auto_deposit", request.autoDeposit)
            .toString()
        val (status, text) = client.postJsonWithStatus(
            "https://backend.example/gms/tensor/bid-build", body, jwt,
        )
        if (status == 404) {
            return UnknownOutcome(client.extractErrorMessage(text)
                ?: "Bidding isn't available yet - coming soon.")
        }
        val json = try { JSONObject(text) } catch (_: Exception) {
            return UnknownOutcome(
                if (status in 200..299) "Unexpected response from server."
                else "Bid failed (HTTP $status). Please try again.")
        }
        if (status in 200..299 && json.has("transaction")) {
            // Missing fields get defaults instead of causing a failure. Labels and mode fall back
            // to the request's values, amounts fall back to zero, and ammoDeducted falls back to
            // one. Only the first entry of bid_state_pdas is kept, and it becomes an empty string
            // when the array is absent.
            return BuildSuccess(BidBuildResponse(
                transaction = json.getString("transaction"),
                mode = json.optString("mode", request.mode.wire),
                collectionMint = json.optString("collection_mint", ""),
                collectionLabel = json.optString("collection_label", request.collection),
                priceLamports = json.optLong("price_lamports", 0L),
                escrowTotalLamports = json.optLong("escrow_total_lamports", 0L),
                brokerFeePct = json.optDouble("broker_fee_pct", 0.0),
                brokerRecipientLabel = json.optString("broker_recipient_label", ""),
                expiresAt = json.optLong("expires_at", 0L),
                ixCount = json.optInt("ix_count", 0),
                ammoDeducted = json.optInt("ammo_deducted", 1),
                autoDepositLamports = json.optLong("auto_deposit_lamports", 0L),
                autoInitRequired = json.optBoolean("auto_init_required", false),
                bidStatePda = json.optJSONArray("bid_state_pdas")?.optString(0, "") ?: "",
            ))
        }
        // A 2xx reply without a transaction also arrives here, so its error code decides the
        // outcome. For example, INSUFFICIENT_AMMO with required 3 and available 1 gives
        // InsufficientAmmo(3, 1).
        return when (json.optString("error")) {
            "INSUFFICIENT_AMMO" -> InsufficientAmmo(json.optInt("required", 1), json.optInt("available", 0))
            "TRAIT_MODE_NO_TICKERS" -> ClosedMarket.INSTANCE
            "UNKNOWN_COLLECTION" -> UnknownCollection(json.optString("collection", request.collection))
            "INSUFFICIENT_MARGIN" -> InsufficientMargin(
                json.optLong("required_lamports", 0L),
                json.optLong("available_lamports", 0L),
                json.optLong("shortfall_lamports", 0L),
                json.optBoolean("margin_exists", false),
            )
            "COLLECTION_MIX" -> {
                // The LinkedHashMap keeps the collections in the order the JSON object's keys
                // iterate. A key whose value isn't an array maps to an empty list, and a missing
                // collections object gives an empty CollectionMix.
                val colls = LinkedHashMap<String, List<String>>()
                json.optJSONObject("collections")?.let { o ->
                    val keys = o.keys()
                    while (keys.hasNext()) {
                        val k = keys.next()
                        val arr = o.optJSONArray(k)
                        colls[k] = if (arr == null) emptyList() else List(arr.length()) { i -> arr.getString(i) }
                    }
                }
                CollectionMix(colls)
            }
            "TENSOR_BUILD_FAIL" -> BuildFailure(json.optString("message", "Tensor build failed"))
            else -> UnknownOutcome(json.optString("message", json.optString("error", "Bid failed. Please try again.")))
        }
    }
}
