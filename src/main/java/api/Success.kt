package api

import app.market.CollectionFloorBidEntry

/**
 * Entry lookup result: the entry, if any, and the highest competing
 * bid in lamports, if known.
 */
data class Success(
    val floorBid: CollectionFloorBidEntry?,
    val highestCompetingLamports: Long?,
) : EntryStatusResult()
