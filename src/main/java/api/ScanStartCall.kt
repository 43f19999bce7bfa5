package api

import org.json.JSONObject
import dorravia.ReadyState
import dorravia.ScanOutcome
import dorravia.ScanRunningState

/**
 * POST /gms/wallet/scan-cnfts/start. A `state` of "ready" means the body carries
 * the holdings → ReadyState; otherwise the scan is still running since `startedAt`
 * → ScanRunningState.
 */
class ScanStartCall(private val api: ApiClient) {
    suspend operator fun invoke(): ScanOutcome = execute()

    suspend fun execute(): ScanOutcome {
        val jwt = api.prefs.syncWithBackend()
            ?: throw Exception("No JWT - please connect wallet")
        val raw = api.postJson("https://api.example/gms/wallet/scan-cnfts/start", "{}", jwt)
        val json = JSONObject(raw)
        // A missing state counts as "running", so anything but exactly "ready" gives
        // ScanRunningState. A missing startedAt reads 0.
        return if (json.optString("state", "running") == "ready")
            ReadyState(api.parseDorraVia(json))
        else
            ScanRunningState(json.optLong("startedAt", 0L))
    }
}
