package app.ui2

import app.market.ListEditBatchEntry

/**
 * Hands the ticker/price pairs of one batch edit to the repository, which
 * writes them on the IO dispatcher.
 */
class PersistItems(
    private val listingViewModel: TensorSniperViewModel,
    private val scopeId: String,
    private val items: List<ListEditBatchEntry>,
) {

    suspend operator fun invoke() {
        // Each entry becomes a ticker-to-new-price pair in list order; an empty batch is still
        // passed on.
        listingViewModel.repository.applyListEdits(
            scopeId,
            items.map { it.ticker to it.newPriceLamports },
        )
    }
}
