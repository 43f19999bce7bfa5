package app.ui2

/** Cycles the forecast curve's scheme (DialogCallbackReference ids 26 and 28), as RefreshJob toggles the history mode. */
class SchemeRepositoryCoroutine(private val viewModel: ListingViewModel) {
    suspend operator fun invoke() {
        viewModel.schemeController.cycleScheme()
    }
}
