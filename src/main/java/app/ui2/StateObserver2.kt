package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class StateObserver2(
    val viewModel: TensorSniperViewModel
) : (suspend (CoroutineScope) -> Any?) {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Polling starts only after settings and cache load. Both waits below suspend indefinitely
        // while their states stay null.
        viewModel.tensorRepository.loadSettings()
        viewModel.tensorRepository.loadCache()
        viewModel.tensorRepository.startPolling()

        // Suspend until previewState emits.
        viewModel.tensorRepository.previewState.first { it != null }

        // Then wait for the first counter reading and hand it back.
        return viewModel.tensorRepository.counterState.first { it != null }
    }
}
