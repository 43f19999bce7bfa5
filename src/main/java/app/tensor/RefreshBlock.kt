package app.tensor

import api.TournamentWindowFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the tournament windows on the IO dispatcher.
 */
suspend fun refreshBlock(repository: TensorRepository) =
    withContext(Dispatchers.IO) { TournamentWindowFetcher(api = repository.api).fetch() }
