package app.ui2

/**
 * Only the fields without defaults must be given; hasReceivedResponse defaults to true.
 */
internal data class ScopeCacheEntry(
	val userBidLamports:Long,
	val competingTraitAmountsExt:List<Any>,
	val floorCollectionExt:Long?,
	val highestCompetingExt:Long?=null,
	val isCollectionMode:Boolean,
	val competingBids:List<Any> = emptyList(),
	val perTickerSummary:List<Any> = emptyList(),
	val bidTickers:List<Any> = emptyList(),
	val hasReceivedResponse:Boolean = true
)
