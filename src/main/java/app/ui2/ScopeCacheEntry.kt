package app.ui2

/**
 * Only the fields without defaults must be given; hasReceivedResponse defaults to true.
 */
data class ScopeCacheEntry(
	val userBidLamports:Long,
	val competingTraitAmountsExt:List<Any>,
	@JvmField
	val floorCollectionExt:Long?,
	val highestCompetingExt:Long?=null,
	val isCollectionMode:Boolean,
	val competingBids:List<Any> = emptyList(),
	val perTickerSummary:List<Any> = emptyList(),
	val bidTickers:List<Any> = emptyList(),
	val hasReceivedResponse:Boolean = true
) {
	/** The entry as the trait-scope refresh builds it, by the names the view model uses. */
	constructor(
		userBid: Long,
		competingTraitAmountsExt: List<Any>,
		topBid: Long?,
		isCollection: Boolean,
		competingBids: List<Any>,
		perTickerSummary: List<Any>,
		bidTickers: List<Any>,
	) : this(userBid, competingTraitAmountsExt, topBid, null, isCollection, competingBids, perTickerSummary, bidTickers)

	val userBid: Long get() = userBidLamports
	val topBid: Long? get() = floorCollectionExt
	val floorPrice: Long? get() = highestCompetingExt

	/** The same scope with the player's own bid changed. */
	fun copy(userBid: Long): ScopeCacheEntry = copy(userBidLamports = userBid)
}
