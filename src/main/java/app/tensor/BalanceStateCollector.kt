package app.tensor

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

// Collects the current tournament's entry deadline, distinct, from sourceFlow
// into an ExpiryCollector for this repository.
suspend fun TensorRepository.BalanceStateCollector() {
    // Consecutive equal values are dropped, so the collector runs only on changes.
    sourceFlow.map { it?.current?.entryDeadlineAt }
        .distinctUntilChanged()
        .collect(ExpiryCollector(this))
}
