package app.ui2

/** Loads the stored value and publishes it in [SwapViewModel.lastQuoteMillis]. */
class LoadWalletJob(
    private val swapViewModel: SwapViewModel,
) {

    suspend operator fun invoke() {
        val target = swapViewModel.lastQuoteMillis
        // Replaces the current value with whatever was loaded, without comparing the two.
        val loaded = swapViewModel.prefs.loadLastQuoteMillis()
        target.value = loaded
    }
}
