/*
 * Combines the owner's final, mode and forecast flows and hands a combined value to
 * StatusCollector only after 500 ms pass without a newer one.
 */
package app.ui2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

class DebouncedCombineCollector(private val owner: GmsStrategyViewModel) {
    suspend operator fun invoke() {
        combine(
            owner.finalFlow,
            owner.modeState,
            owner.tournamentRepository.forecastFlow,
            SelectListContinuation(4, null, 0)
        ).debounce(500L).collect(StatusCollector(owner, 6))
    }
}
