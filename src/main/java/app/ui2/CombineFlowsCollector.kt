/*
 * Merges five view-model flows through SnapshotBuilder into one snapshot, then joins that snapshot
 * with the tier flow, drops consecutive duplicates and passes each result to WinnersPollCoroutine.
 */
package app.ui2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

private class CombineFlowsCollector(
    private val owner: GmsStrategyViewModel,
) {
    suspend operator fun invoke() {
        val owned = owner.ownedState
        val survival = owner.survivalRepository.state
        // combine emits only after every source has emitted once; after that, any source change
        // emits again.
        val snapshot =
            combine(
                owned,
                owner.hasCards,
                owner.forecastFlow,
                owner.isReady,
                survival,
                SnapshotBuilder(null),
            )
        snapshot
            .combine(
                owner.tierFlow,
                SuspendTaskLambda(3, null, 2),
            ).distinctUntilChanged()
            .collectLatest(WinnersPollCoroutine(this.owner, null))
    }
}
