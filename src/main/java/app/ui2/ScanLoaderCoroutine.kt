package app.ui2

import api.ScanStartCall
import dorravia.ReadyState
import dorravia.ScanRunningState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanLoaderCoroutine(
    val viewModel: UserViewModel,
) {
    suspend fun run() {
        viewModel._isScanning.value = true
        // Clears any earlier error so a new attempt starts without a stale message.
        viewModel._scanError.value = null
        // Entries are captured before the network call. Changes made during the call are not
        // passed to the scan.
        val map = viewModel.cardRepository.holdings.value as Map<String, Any?>
        try {
            try {
                val outcome = withContext(Dispatchers.IO) {
                    ScanStartCall(viewModel.scanServiceClient).invoke()
                }
                // Any outcome other than these two leaves state unchanged apart from the scanning
                // flag.
                when (outcome) {
                    is ReadyState -> viewModel.runScan(outcome.result, map)
                    is ScanRunningState -> UserViewModel.scanWallet(viewModel, map)
                }
            } catch (err: Exception) {
                if (err is CancellationException) throw err
                // A null exception message falls back to "Scan failed".
                viewModel._scanError.value = ErrorMessage(viewModel.checkScanErr(err.message ?: "Scan failed"))
            }
        } finally {
            viewModel._isScanning.value = false
        }
    }
}
