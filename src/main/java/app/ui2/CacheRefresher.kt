/*
 * Reads one snapshot of the tier state and refreshes it: expired data is reloaded with its age in
 * seconds, otherwise status is re-fetched if a sync ever happened.
 */
package app.ui2

import kotlinx.coroutines.CancellationException

internal class CacheRefresher(
    private val viewModel: BiddingViewModel
) {
    public suspend fun refresh() {
        val tierInfo = viewModel.tierFlow.value;
        try {
            if (tierInfo.expired) {
                val fetchedAt = tierInfo.fetchedAt;
                // Age of the cached data in whole seconds, never negative.
                val ageSeconds = if (fetchedAt != null) { ((System.currentTimeMillis() - fetchedAt) / 1000L).coerceAtLeast(0L); } else { null; };
                // For example, data fetched 5,500 ms ago passes 5; a missing fetchedAt passes
                // null.
                viewModel.tierRepository.loadSchemeById(ageSeconds);
            } else if (tierInfo.lastSyncAt > 0L) {
                viewModel.tierRepository.fetchSchemeStatus();
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of treating it as a failure.
            if (e is CancellationException) throw e;
            // Refresh failures are ignored.
        }
    }
}
