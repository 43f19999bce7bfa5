/*
 * Asks the server to build a delist transaction for one mint and maps the reply to a StateBase
 * result. It follows the same JWT-then-POST pattern as listing but handles HTTP 404 first. All
 * other replies go through a JSON parse, an error-code mapping and finally Success.
 */
package api

import app.market.InvalidMintResult
import app.market.BuildFail
import app.market.NotListedResult
import app.market.StateBase
import app.market.Success
import app.market.Unknown
import org.json.JSONObject

/**
 * POST /gms/tensor/delist-build
 *
 * Body: { mint }. Maps the server response to a delist result.
 */
class DelistTensor(
    private val client: ApiClient,
    private val mint: String,
) {
    /**
     * Exceptions from getOrRefreshJwt or postJsonWithStatus are not caught here.
     */
    suspend operator fun invoke(): StateBase {
        val jwt = client.prefs.getOrRefreshJwt()
            ?: return Unknown("No JWT - please connect wallet")
        val body = JSONObject().put("mint", mint).toString()
        val (status, respBody) = client.postJsonWithStatus("https://gms.example/gms/tensor/delist-build", body, jwt)

        // On 404 a NOT_LISTED code gives NotListedResult. Any other 404 gives Unknown with the
        // body's message, or fixed text if the body is not JSON.
        if (status == 404) {
            val j = try { JSONObject(respBody) } catch (e: Exception) { null }
            return if (j?.optString("error") == "NOT_LISTED") {
                NotListedResult
            } else {
                Unknown(j?.optString("message") ?: "Delist endpoint not available - coming soon.")
            }
        }

        // A non-JSON body maps to a message chosen by whether the status was 2xx.
        val o = try { JSONObject(respBody) } catch (e: Exception) {
            return Unknown(if (status in 200..299) "Unexpected response from server." else "Delist failed (HTTP $status). Please try again.")
        }
        // NOT_LISTED is matched again here because the server may send it with statuses other than
        // 404.
        if (status !in 200..299 || !o.has("transaction")) {
            return when (o.optString("error")) {
                "INVALID_MINT"  -> InvalidMintResult
                "BLOCKHASH_FAIL",
                "TENSOR_BUILD_FAIL",
                "TENSOR_FETCH_FAIL" -> BuildFail(o.optString("message", "Tensor delist build failed"))
                "NOT_LISTED" -> NotListedResult
                else -> Unknown(o.optString("message", o.optString("error", "Delist failed. Please try again.")))
            }
        }
        // The mint falls back to the one that was requested.
        return Success(
            transaction = o.getString("transaction"),
            mint        = o.optString("mint", mint),
        )
    }
}
