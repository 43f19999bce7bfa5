package app.market

/**
 * A single resting collection-floor bid.
 *
 * @property amountLamports Bid amount in raw lamports.
 * @property owner Bidder pubkey (base58), or null when not known.
 * @property quantity Number of slots at this bid.
 * @property ageSeconds Seconds since the bid was posted, or null when
 *     unknown.
 */
data class CollectionFloorBidEntry(
    val amountLamports: Long,
    val owner: String?,
    val quantity: Int,
    val ageSeconds: Long?,
)
