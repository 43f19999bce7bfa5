package api

// A ticker resolved to its mint address.
data class MintResolvedResult(val ticker: String, val mint: String) : ClaimBlocker() {
    override fun toString(): String = "MintResolved(ticker=$ticker, mint=$mint)"
}
