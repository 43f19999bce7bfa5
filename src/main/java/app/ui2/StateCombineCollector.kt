/*
 * Combines the owner's recent tickers, forecast and UI state, and passes every combined value to
 * PredictionCollector without any debounce.
 */
package app.ui2

import kotlinx.coroutines.flow.combine

class StateCombineCollector(private val owner: ListingViewModel)  {
    suspend operator fun invoke() {
        combine(
            owner.recentTickers, owner.forecastFlow, owner.uiStateFlow, TransformSuspendLambda(
                5
            )
        ).collect(PredictionCollector(owner, 3))
    }
}
