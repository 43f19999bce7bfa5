/*
 * Saves the given NipEntry list under the key returned by fetchPortfolio. It uses saveTrioList
 * when the UI state is ListingLoaded and saveCurrentPredictTrio otherwise.
 */
package app.ui2

private class SubmitCoroutine(
    private val viewModel: ListingViewModel,
    private val update: List<NipEntry>,
) {
    suspend operator fun invoke() {
        val repository = viewModel.appPreferences
        val pubKey = repository.fetchPortfolio()
        if (viewModel.uiState.value is ListingLoaded) {
            repository.saveTrioList(pubKey, update)
        } else {
            repository.saveCurrentPredictTrio(pubKey, update)
        }
    }
}
