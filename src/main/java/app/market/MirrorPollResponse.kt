package app.market

/**
 * One poll's result; lastSold, lastListed and lastSwap may each be null.
 */
data class MirrorPollResponse(
    val now: Long,
    val nextSince: Long,
    val effectiveSince: Long,
    val walletPresent: Boolean,
    val userEvents: List<UserEvent>,
    val tickerFloors: Map<String, TickerFloorSnapshot>,
    val listingsDelta: List<ListingDelta>,
    val lastSold: PaymentResult?,
    val lastListed: PaymentResult?,
    val lastSwap: PaymentResult?,
)
