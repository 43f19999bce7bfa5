/*
 * Pairs the latest values of the tournament repository's pending and reload flows, skips any pair
 * equal to the previous one, and feeds each remaining pair to one ListChangeCollector given the
 * view model and two holders made fresh per run.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class CombinedStateCollector(private val viewModel: GmsStrategyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val first = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val second = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val repository = viewModel.tournamentRepository
        combine(
            repository.pending,
            repository.reload,
            ::Pair
        ).distinctUntilChanged().collect(ListChangeCollector(first, viewModel, second))
    }
}
