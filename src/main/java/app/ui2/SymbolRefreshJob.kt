/*
 * Passes the stored ticker to selectLanguage; exceptions reach the caller.
 */
package app.ui2

internal class SymbolRefreshJob(
    private val viewModel: MainViewModel,
    private val ticker: String
) {
    public suspend fun run() {
        viewModel.languageManager.selectLanguage(ticker);
    }
}
