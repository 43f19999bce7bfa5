/*
 * Fetches the tournament window with retries and fills a nameless current entry from remembered
 * upcoming data. It stores the result in sourceFlow and clears refreshingFlow in every case,
 * including cancellation. Errors other than cancellation become a user message in messageFlow.
 */
package app.tensor

import kotlinx.coroutines.CancellationException
import tournament.TournamentWindow

class TournamentLoader(private val viewModel: TensorRepository) {
    suspend fun load() {
        try {
            val window = viewModel.retryWithBackoff { refreshBlock(viewModel) }.getOrThrow()
            // Clears any earlier error message once the fetch succeeds.
            viewModel.messageFlow.value = null
            val now = System.currentTimeMillis()
            // These are read before the upcoming block overwrites them, so the fill uses values
            // from an earlier load.
            val lastErrorMessage = viewModel.lastErrorMessage
            val lastRefreshMillis = viewModel.lastRefreshMillis
            var result: TournamentWindow = window
            val current = window.current

            // A current entry without a name takes the remembered upcoming name once its deadline has passed
            if (current != null) {
                if (current.name.isNullOrBlank() && lastErrorMessage != null && lastRefreshMillis != null && lastRefreshMillis <= now) {
                    result = window.withCurrent(current.withName(lastErrorMessage))
                }
            }
            val upcoming = window.upcoming

            if (upcoming != null) {
                if (!upcoming.name.isNullOrBlank()) {
                    // Remembers the upcoming name; it is kept across loads whose upcoming name is
                    // blank.
                    viewModel.lastErrorMessage = upcoming.name
                }
                val entryDeadlineAt = upcoming.entryDeadlineAt
                if (entryDeadlineAt != null) {
                    viewModel.lastRefreshMillis = entryDeadlineAt.toLong()
                }
            }

            viewModel.sourceFlow.value = result
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            viewModel.messageFlow.value = TensorRepository.userMessageFor("Couldn't load tournament info.", e)
        } finally {
            viewModel.refreshingFlow.value = false
        }
    }
}
