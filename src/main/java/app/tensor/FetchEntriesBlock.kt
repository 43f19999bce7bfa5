package app.tensor

import api.TournamentEntriesFetcher
import api.TournamentEntriesPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tournament.TournamentWindow

/**
 * Exceptions propagate to the caller, so loadTournamentEntries can retry them.
 */
suspend fun fetchEntriesBlock(repository: TensorRepository, tab: TournamentWindow): TournamentEntriesPayload =
    withContext(Dispatchers.IO) { TournamentEntriesFetcher(api = repository.api, tab = tab) }
