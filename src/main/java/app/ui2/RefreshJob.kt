/*
 * Switches the history view repository's mode; it does nothing else.
 */
package app.ui2

class RefreshJob(private val viewModel: ListingViewModel) {
    suspend operator fun invoke() {
        viewModel.historyViewRepository.toggleMode()
    }
}
