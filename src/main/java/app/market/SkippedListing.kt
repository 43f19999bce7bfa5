package app.market

/**
 * Pairs a mint with the reason it was skipped; printed as ListEditBatchSkipped.
 */
data class SkippedListing(val mint: String, val reason: String) {
    override fun toString(): String = "ListEditBatchSkipped(mint=$mint, reason=$reason)"
}
