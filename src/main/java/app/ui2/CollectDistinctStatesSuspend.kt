/*
 * Maps each tier repository state to its tier and passes only changed tiers to onTierChanged,
 * suspending until the flow completes or the coroutine is cancelled.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class CollectDistinctStatesSuspend(
    private val owner: GmsStrategyViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.tierRepository.state
            .map { scene -> scene.tier }
            .distinctUntilChanged()
            .collect { tier -> owner.onTierChanged(tier) }
    }
}
