package api

import org.json.JSONObject
import dorravia.FailedState
import dorravia.IdleScanState
import dorravia.ReadyScanState
import dorravia.RunningScanState
import dorravia.ScanStatus

/**
 * Read the user's cNFT scan status. One-shot.
 *
 * `GET /gms/wallet/scan-cnfts/status` carries a `state` of "running", "ready"
 * or "failed"; anything else is treated as idle.
 */
suspend fun ApiClient.fetchScanStatus(): ScanStatus {
    val jwt = prefs.syncWithBackend()
    // With no backend token no request is sent; the caller gets an exception, never an idle
    // status.
    if (jwt == null) throw Exception("No JWT - please connect wallet")

    val resp = getJson("https://backend.example/gms/wallet/scan-cnfts/status", jwt)
    val json = JSONObject(resp)
    // A missing `state` reads as "idle" and falls into the else branch, as does any unrecognised
    // value.
    return when (json.optString("state", "idle")) {
        "running" -> RunningScanState(startedAt = json.optLong("startedAt", 0L))
        "ready" -> ReadyScanState(parseDorraVia(json))
        "failed" -> FailedState(json.optString("error", "SCAN_FAILED"))
        else -> IdleScanState
    }
}
