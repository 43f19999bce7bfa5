/*
 * Holds one mirrored listing's price, seller, collection and sale data, and mergeWith folds a
 * later sighting into an existing record.
 */
package app.tensor

internal data class ListingMirrorRecord(
    val mint: String,
    val ticker: String,
    val priceLamports: Long,
    val sellerPubkey: String,
    val isUserOwned: Boolean,
    val listingId: String? = null,
    val observedAt: Long = 0L,
    val lastSeenAt: Long,
    val collection: String? = null,
    val collectionLabel: String? = null,
    val collectionSlug: String? = null,
    val imageUri: String? = null,
    val priceAllInLamports: Long = 0L,
    val listedAt: Long = 0L,
    val txSignature: String? = null,
    val rarityRank: Int? = null,
    val lastSaleLamports: Long = 0L,
    val lastSaleAt: Long = 0L,
    val floorSource: String? = null,
    val purchasePriceLamports: Long? = null,
) {
    /**
     * Takes the other record's price in every case, its listingId only when non-null, its
     * observedAt only when positive, and the later of the two lastSeenAt values (100 and 90 give
     * 100); every other field stays as in this record.
     */
    fun mergeWith(other: ListingMirrorRecord): ListingMirrorRecord = copy(
        priceLamports = other.priceLamports,
        listingId = other.listingId ?: listingId,
        observedAt = if (other.observedAt > 0L) other.observedAt else observedAt,
        lastSeenAt = maxOf(lastSeenAt, other.lastSeenAt),
    )
}
