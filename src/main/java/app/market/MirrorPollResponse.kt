/*
 * Holds the result of one mirror poll: three time values, a wallet-present flag, user events,
 * per-ticker floors that may be null, listing deltas and three optional latest market ticks.
 */
package app.market

data class MirrorPollResponse(
    val now: Long,
    val nextSince: Long,
    val effectiveSince: Long,
    val walletPresent: Boolean,
    val userEvents: List<UserEvent>,
    val tickerFloors: Map<String, TickerFloor?>,
    val listingsDelta: List<ListingDelta>,
    val lastSold: MarketTick?,
    val lastListed: MarketTick?,
    val lastSwap: MarketTick?,
)
