package app.market

/**
 * One tracked listing by another seller.
 *
 * @property ticker Ticker of the listed token.
 * @property mintPubkey Mint this listing is against.
 * @property priceLamports Seller's asking price in lamports.
 * @property sellerPubkey Base58 wallet pubkey of the competing seller.
 * @property listingId Listing id, or null when not known.
 * @property observedAt When this listing was first observed.
 * @property lastSeenAt When this listing was last seen.
 */
data class CompetingListingRow(
    val ticker: String,
    val mintPubkey: String,
    val priceLamports: Long,
    val sellerPubkey: String,
    val listingId: String?,
    val observedAt: Long,
    val lastSeenAt: Long,
)
