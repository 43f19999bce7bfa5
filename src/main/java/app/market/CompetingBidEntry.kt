package app.market

/**
 * A collection-wide bid that competes with this wallet's listings.
 *
 * @property amountLamports The bid amount (raw lamports).
 * @property owner Bidder's pubkey (base58), or null if not known.
 * @property quantity Number of slots for this bid.
 * @property ageSeconds Time since the bid was placed, or null when unknown.
 * @property matchingTickers The wallet's token tickers this bid matches.
 */
data class CompetingBidEntry(
    val amountLamports: Long,
    val owner: String?,
    val quantity: Int,
    val ageSeconds: Long?,
    val matchingTickers: List<String>,
)
