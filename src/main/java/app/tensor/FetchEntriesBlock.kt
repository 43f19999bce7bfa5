/*
 * Fetches the entries for one tournament window on the IO dispatcher. Exceptions propagate, so
 * loadTournamentEntries can retry them with backoff.
 */
package app.tensor

import api.TournamentEntriesFetcher
import api.TournamentEntriesPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tournament.TournamentWindow2

suspend fun fetchEntriesBlock(repository: TensorRepository, tab: TournamentWindow2): TournamentEntriesPayload =
    withContext(Dispatchers.IO) { TournamentEntriesFetcher(api = repository.api, window = tab).fetch() }
