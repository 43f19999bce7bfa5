/*
 * Collects the holder's uiStateFlow into a StateCollector, skipping the first emitted value via
 * drop(1).
 */
package app.ui2

import kotlinx.coroutines.flow.drop

internal class CollectDroppedFlow(
    private val holder: ListingViewModel,
) {
    suspend operator fun invoke() {
        val downstream = StateCollector(holder, 0)
        holder.uiStateFlow.drop(1).collect(downstream)
    }
}
