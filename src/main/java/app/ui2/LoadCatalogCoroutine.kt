package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.SuccessResult

class LoadCatalogCoroutine(
    private val viewModel: PairingsViewModel,
    private val request: TournamentTab,
) {
    suspend fun load() {
        // Resolve the tab's label to a tournament name. Soft-fail: any error
        // leaves the tab without a resolved name.
        try {
            // The network call runs on the IO dispatcher, and the state is then updated after the
            // call returns.
            val result = withContext(Dispatchers.IO) {
                viewModel.gmsApiClient.fetchTournamentState(request.label)
            }
            if (result is SuccessResult) {
                val state = result.state
                // The tournament name from the state is preferred, and the announced name is the
                // fallback.
                val resolved = state?.tournament?.name
                    ?: result.announced?.name
                if (resolved != null) {
                    // The new map replaces the old one, so observers see a change. An existing
                    // entry for the same tab is overwritten.
                    viewModel.tabState.value =
                        viewModel.tabState.value + (request to resolved)
                }
            }
        } catch (_: Exception) {
        }
    }
}
