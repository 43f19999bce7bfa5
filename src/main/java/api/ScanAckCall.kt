/*
 * Confirms a finished cNFT scan, identified by its scannedAt value, and reports whether the
 * backend debited the wallet. The class is also a suspend function of CoroutineScope, so it can be
 * passed as a block.
 */
package api

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ScanAckCall(private val api: ApiClient, private val scannedAt: Long) : suspend (CoroutineScope) -> Boolean {
    /** The acknowledgement as a block for withContext. */
    override suspend fun invoke(scope: CoroutineScope): Boolean = execute()

    suspend fun execute(): Boolean {
        val jwt = api.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val body = JSONObject().put("scannedAt", scannedAt).toString()
        val json = JSONObject(api.postJson("https://api.example/gms/wallet/scan-cnfts/ack", body, jwt))
        // If the reply has no debited key, the result is false.
        return json.optBoolean("debited", false)
    }
}
