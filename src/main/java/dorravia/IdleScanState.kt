package dorravia

/** No wallet scan has been started (GET /gms/wallet/scan-cnfts/status). */
object IdleScanState : ScanStatus() {
    override fun toString(): String = "Idle"
}
