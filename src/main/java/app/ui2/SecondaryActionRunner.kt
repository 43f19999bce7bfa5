/*
 * Extension that has a trade view model toggle its history repository's mode.
 */
package app.ui2

internal suspend fun TradeViewModel.secondaryActionRunner() {
    historyViewRepository.toggleMode()
}
