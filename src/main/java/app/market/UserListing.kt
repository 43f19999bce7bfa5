package app.market

/** One of the player's own Tensor listings (GET /gms/tensor/listings); lamport amounts of 0 are unknown. */
data class UserListing(
    val mint: String,
    val ticker: String?,
    val collection: String?,
    val collectionLabel: String?,
    val collectionSlug: String?,
    val imageUri: String?,
    val priceLamports: Long,
    val priceAllInLamports: Long,
    val listedAt: Long,
    val txSignature: String?,
    val rarityRank: Int?,
    val lastSaleLamports: Long,
    val lastSaleAt: Long,
    val floorLamports: Long,
    val floorSource: String?,
    val purchasePriceLamports: Long?,
)
