package app.tensor

import app.sync.ValueCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Collects [WatcherRepository.events], handing each value to a
 * [ValueCollector] bound to the launching scope and [owner].
 */
internal class ObserveSharedFlowCoroutine(
    private val owner: WatcherRepository,
) {
    suspend fun run(scope: CoroutineScope) {
        // This suspends while collecting, and each call to run uses a fresh ValueCollector.
        owner.events.collect(ValueCollector(scope, owner))
    }
}
