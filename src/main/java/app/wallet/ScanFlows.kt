package app.wallet

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether a wallet scan runs and its last result; ResetAction stops it and clears the result. */
object ScanFlows {
    val scanActive = MutableStateFlow(false)
    val scanResult = MutableStateFlow<Any?>(null)
}
