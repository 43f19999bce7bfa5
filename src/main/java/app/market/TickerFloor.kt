package app.market

/** Floor data for a ticker. */
data class TickerFloor(
    val ticker: String,
    val floorListingLamports: Long,
    val floorAllInLamports: Long,
    val numListed: Int,
    val lastSeenAt: Long,
    val lastSaleLamports: Long?,
    val lastSaleAt: Long?,
)

/** A ticker's floor as the mirror poll reports it. */
typealias TickerFloorSnapshot = TickerFloor
