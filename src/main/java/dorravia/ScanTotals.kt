package dorravia

/** The totals of a wallet scan: cards held and distinct tickers among them. */
data class ScanTotals(val cards: Int, val tickers: Int)
