/*
 * Records a card listing. It snapshots holdings, adjusts the ticker's holding by -1, adds the
 * ticker to QuoteCache and records the listing with the SOL amount converted to lamports. It then
 * refreshes listings, offers and activity, and finally triggers a rescan tagged with the card id,
 * passing the earlier snapshot.
 */
package app.ui2

import app.wallet.QuoteCache
import kotlinx.coroutines.CancellationException
import money.Currency as Lamports

internal class SubmitListCardJob(
	private val amount: Double,
	private val viewModel: TensorSniperViewModel,
	private val ticker: String,
	private val source: String,
	private val cardId: String,
) {
	suspend operator fun invoke() {
		try {
			val currentHoldings = viewModel.cardRepository.holdings.value
			viewModel.cardRepository.adjustHolding(ticker, -1)
			QuoteCache.addTicker(ticker)
			viewModel.tensorRepository.recordListing(Lamports.solToLamports(amount), source, ticker, viewModel.selectedTickerFlow.value ?: "")
			viewModel.tensorRepository.refreshListings()
			viewModel.tensorRepository.refreshOffers()
			viewModel.tensorRepository.refreshActivity()
			viewModel.cardRepository.triggerConfirmedRescan("list-card:$cardId", currentHoldings)
		} catch (e: Exception) {
			if (e is CancellationException) throw e
			// Failures are ignored.
		}
	}
}
