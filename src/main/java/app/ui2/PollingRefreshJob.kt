package app.ui2

internal class PollingRefreshJob(
    private val viewModel: ListingViewModel
){
    suspend operator fun invoke(){
        // Each call does one refresh of the cards.
        viewModel._cards.refresh(30_000)
    }
}
