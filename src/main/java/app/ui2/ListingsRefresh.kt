/*
 * Loads the saved and current ticker trios for the stored wallet into the view model. It returns
 * early when no wallet address is stored.
 */
package app.ui2

class ListingsRefresh(
    private val viewModel: CardViewModel
) {
    suspend operator fun invoke() {
        val prefs = viewModel.appPreferences
        val walletAddress = prefs.fetchPortfolio().orEmpty()
        if (walletAddress.isEmpty()) return
        val savedTickers = prefs.loadPredictTrio(walletAddress)
        val currentTickers = prefs.loadCurrentPredictTrio(walletAddress)
        val isIdlePhase = viewModel.uiState.value is ProjectionIdle
        // While in ProjectionIdle, the current trio becomes recent; in any other state the two
        // lists swap roles.
        if (isIdlePhase) {
            viewModel.recentTickers.value = currentTickers
            viewModel.previousTickers.value = savedTickers
        } else {
            viewModel.recentTickers.value = savedTickers
            viewModel.previousTickers.value = currentTickers
        }
    }
}
