package app.tensor

import app.ui2.IndexedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

// Collects the distinct values that IndexedFlow derives from sourceFlow
// into an ExpiryCollector for this repository.
suspend fun TensorRepository.BalanceStateCollector() {
    // Consecutive equal values are dropped, so the collector runs only on changes.
    IndexedFlow(sourceFlow, 14)
        .distinctUntilChanged()
        .collect(ExpiryCollector(this))
}
