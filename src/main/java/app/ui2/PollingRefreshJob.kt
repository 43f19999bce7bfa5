/*
 * Delegates to the card repository's refreshOnVisit with the value 30_000.
 */
package app.ui2

internal class PollingRefreshJob(
    private val viewModel: ListingViewModel
){
    suspend operator fun invoke(){
        viewModel.cardRepository.refreshOnVisit(30_000)
    }
}
