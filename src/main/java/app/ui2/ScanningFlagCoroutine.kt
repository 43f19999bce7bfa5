package app.ui2

import kotlinx.coroutines.withTimeoutOrNull

class ScanningFlagCoroutine(
    val viewModel: TensorSniperViewModel,
) {
    suspend fun run() {
        // Set before the reset, so observers see scanning for the whole sequence.
        viewModel._isScanning.value = true
        try {
            viewModel.tensorRepository.reset()
            // A timeout yields null instead of throwing, so the second wait still runs.
            withTimeoutOrNull(viewModel.refreshIntervalMillis) {
                StateFlowFirstCollector(viewModel).invoke()
            }
            withTimeoutOrNull(viewModel.scanCooldownMillis) {
                StateObserver2(viewModel).invoke()
            }
        } finally {
            // Cleared on normal exit, timeout or exception alike.
            viewModel._isScanning.value = false
        }
    }
}
