/*
 * Seeds vm.lastTierIndex from stored preferences, then collects tierFlow into a
 * StateFlowCollector.
 */
package app.ui2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

class DropFirstCollectCoroutine(val vm: TierViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.lastTierIndex = try {
            vm.prefs.getTierLevel()
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not turned into -1; any other failure stores -1.
            if (e is CancellationException) throw e
            -1
        }
        // drop(1) skips the first emission, so the collector sees only values after it.
        val flow = vm.tierRepository.tierFlow.drop(1)
        val flowCollector = StateFlowCollector(vm, 4)
        flow.collect(flowCollector)
    }
}
