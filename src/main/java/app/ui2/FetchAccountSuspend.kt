/*
 * Fetches one page of pairings for the current tab's track; tabState must hold CurrentOrUpcoming,
 * otherwise the cast throws.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

internal class FetchAccountSuspend(
    private val owner: PairingsViewModel,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collectionName = (owner.tabState.value as CurrentOrUpcoming).track
        owner.pairingsRepository.fetchPairings(collectionName, pageSize)
    }
}
