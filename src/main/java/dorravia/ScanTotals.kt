package dorravia

/** A wallet scan's totals: how many cards and how many tickers it found. */
data class ScanTotals(
    val cardCount: Int,
    val tickerCount: Int,
)

/** Scan totals under the names the holdings call gives them. */
fun WalletTotals(totalCards: Int, totalTickers: Int) = ScanTotals(totalCards, totalTickers)
