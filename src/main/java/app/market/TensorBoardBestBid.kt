package app.market

/**
 * The best outstanding bid on a board row.
 */
data class TensorBoardBestBid(
    val source: String,
    val amountLamports: Long,
    val quantity: Int?,
    val bidOwner: String?
)
