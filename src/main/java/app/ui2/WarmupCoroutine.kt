package app.ui2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for [TradeViewModel] that runs the warm-up of its
 * `forecastModeRepository` and returns once it completes.
 */
internal class WarmupCoroutine(
    private val tradeViewModel: TradeViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val forecastModeRepository = tradeViewModel.forecastModeRepository
        // No catch here, so an exception from warmUp propagates to the launching scope.
        forecastModeRepository.warmUp()
    }
}
