/*
 * Combines the result and input flows, waits for 250 ms without a new value, then collects the
 * latest combination.
 */
package app.ui2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

suspend fun GmsStrategyViewModel.debouncedCollector() {
    val suggestedOptions = combine(resultFlow, inputFlow, StrategyCombineLambda(3, null, 1)).debounce(250L)
    suggestedOptions.collect(StrategyCollector(this, 5))
}
