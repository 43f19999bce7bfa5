package app.ui2

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Coroutine that collects distinct values derived from the tier repository's
 * state flow with a [StateFlowCollector] bound to the owner.
 */
class ObserveSelectionCoroutine(
    private val owner: BiddingViewModel
) {
    suspend operator fun invoke() {
        val stateFlow = owner.tierRepository.stateFlow
        // Consecutive equal values are dropped, so the collector only sees actual changes.
        val flow = IndexedFlow(stateFlow, 7).distinctUntilChanged()
        flow.collect(StateFlowCollector(owner, 5))
    }
}
