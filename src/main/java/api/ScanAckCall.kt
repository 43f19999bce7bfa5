package api

import org.json.JSONObject

class ScanAckCall(private val api: ApiClient, private val scannedAt: Long) {
    suspend fun execute(): Boolean {
        val jwt = api.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val body = JSONObject().put("scannedAt", scannedAt).toString()
        val json = JSONObject(api.postJson("https://api.example/gms/wallet/scan-cnfts/ack", body, jwt))
        // A missing or non-boolean "debited" counts as false, so only a reported debit returns
        // true.
        return json.optBoolean("debited", false)
    }
}
