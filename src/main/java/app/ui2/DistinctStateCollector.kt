/*
 * Combines the selected index and tiers flows through PredictionCalcLambda, drops consecutive
 * equal results, and feeds each new one to PredictionCollector.
 */
package app.ui2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun CardViewModel.collectStates() {
    @Suppress("UNCHECKED_CAST")
    val t2 = PredictionCalcLambda(3, null, 1) as suspend (Any?, Any?) -> Any?
    @Suppress("UNCHECKED_CAST")
    combine(selectedIndexFlow, tiers, t2)
        .distinctUntilChanged()
        .collect(PredictionCollector(this, 4) as FlowCollector<Any?>)
}
