package app.tensor

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Collects the current tournament's entry deadline, distinct, from sourceFlow
// into an ExpiryCollector for this repository.
suspend fun TensorRepository.BalanceStateCollector() {
    // Consecutive equal values are dropped, so the collector runs only on changes.
    sourceFlow.map { it?.current?.entryDeadlineAt }
        .distinctUntilChanged()
        .collect(ExpiryCollector(this))
}

/** The collector as the launch block that RefreshTournamentCoroutine builds (owner, no completion yet). */
@Suppress("UNUSED_PARAMETER")
fun BalanceStateCollector(owner: TensorRepository, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { owner.BalanceStateCollector() }
