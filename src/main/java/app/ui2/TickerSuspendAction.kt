/*
 * Refreshes one ticker in the card repository, then adds it to QuoteCache; if refreshTicker
 * throws, the ticker is not added.
 */
package app.ui2

import app.wallet.QuoteCache

class TickerSuspendAction(
    private val repository: TensorSniperViewModel,
    private val ticker: String
) {
    suspend operator fun invoke() {
        repository.cardRepository.refreshTicker(ticker, 1)
        QuoteCache.addTicker(ticker)
    }
}
