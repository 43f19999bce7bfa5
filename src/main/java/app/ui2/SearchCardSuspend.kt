/*
 * Builds a coroutine body that reads the portfolio and saves it together with recentTickers, using
 * a different save call when uiState is ProjectionIdle.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

fun ProjectionViewModel.searchCardSuspend(): suspend CoroutineScope.() -> Unit = {
    val portfolio = appPreferences.fetchPortfolio()
    if (uiState.value is ProjectionIdle) {
        appPreferences.saveTrioList(portfolio, recentTickers.value)
    } else {
        appPreferences.saveCurrentPredictTrio(portfolio, recentTickers.value)
    }
}
