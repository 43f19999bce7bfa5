/*
 * Holds one immutable per-ticker row of scores, prices, counts and bids, where only the ticker is
 * required and every other field is nullable.
 */
package app.market

/**
 * Lamport amounts and timestamps are Long, counts and ranks Int, scores Double; bestBid and
 * lowestBid share the TensorBoardBestBid type, and equality and copy span every field.
 */
data class TensorBoardRow(
    val ticker: String,
    val sbpScore: Double?,
    val regime: String?,
    val currentPower: Double?,
    val buyScore: Double?,
    val buyBand: String?,
    val suggestedMaxFloor: Long?,
    val buySource: String?,
    val floorLamports: Long?,
    val numListed: Int?,
    val floorSource: String?,
    val floorFetchedAt: Long?,
    val median30dLamports: Long?,
    val salesCount30d: Int?,
    val lastSaleLamports: Long?,
    val lastSaleAt: Long?,
    val sellScore: Double?,
    val holdingsCount: Int?,
    val suggestedSellLamports: Long?,
    val rLongRank: Int?,
    val rLongTotal: Double?,
    val rShortRank: Int?,
    val rShortTotal: Double?,
    val powerScore: Double?,
    val powerTier: String?,
    val peakUsed: Double?,
    val buyTier: String?,
    val scoreMax: Double?,
    val trendMaxD: Int?,
    val deltaNowMax: Double?,
    val allTraitsBidLamports: Long?,
    val bestBid: TensorBoardBestBid?,
    val lowestBid: TensorBoardBestBid?
)
