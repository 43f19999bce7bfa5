package dorravia

/** A wallet scan's totals: how many cards and how many tickers it found. */
data class ScanTotals(
    val cardCount: Int,
    val tickerCount: Int,
)
