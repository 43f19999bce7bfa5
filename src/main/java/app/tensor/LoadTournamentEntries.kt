package app.tensor

import app.tensor.TensorRepository.Companion.userMessageFor
import kotlinx.coroutines.CancellationException
import tournament.TournamentWindow2

/**
 * Load the entries for [tab] (with retries) and put them into the matching
 * flow; for the current window the bracket is stored as well. A failure is
 * turned into a user-facing message.
 */
suspend fun loadTournamentEntries(repository: TensorRepository, tab: TournamentWindow2) {
    repository.busyFlow.value = true
    try {
        // getOrThrow rethrows the last failed attempt, so the catch below handles it.
        val payload = repository.retryWithBackoff { fetchEntriesBlock(repository = repository, tab = tab) }.getOrThrow()
        // A successful load clears any earlier message.
        repository.messageFlow.value = null
        // Only UPCOMING and CURRENT are stored; other windows are fetched and dropped.
        when (tab) {
            TournamentWindow2.UPCOMING -> repository.pendingFlow.value = payload.entries
            TournamentWindow2.CURRENT -> {
                repository.reloadFlow.value = payload.entries
                repository.errorFlow.value = payload.bracket
            }
            else -> Unit
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        repository.messageFlow.value = userMessageFor(
            "Couldn't load your tournament entries.", e,
        )
    } finally {
        // Busy is reset whether the load succeeds or fails.
        repository.busyFlow.value = false
    }
}
