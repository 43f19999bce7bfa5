package app.market

/** The scan outcome for competing trait bids. */
data class CompetingTraitBidsResult(
    val status: String,
    val bidTicker: String? = null,
    val bidTickers: List<String> = emptyList(),
    val userBidPriceLamports: Long? = null,
    val highestCompetingLamports: Long? = null,
    val highestCompetingOwner: String? = null,
    val vsUserPct: Double? = null,
    val competingCount: Int = 0,
    val competingBids: List<CompetingBidEntry> = emptyList(),
    val floorCollectionBids: List<CollectionFloorBidEntry> = emptyList(),
    val perTickerSummary: List<PerTickerSummaryEntry> = emptyList(),
    val tier: String? = null,
    val reason: String? = null,
    val tickerCount: Int = 0,
    val checkedAt: Long = 0L,
    val scansDeducted: Int = 0,
    val errorMsg: String? = null,
    val bidCap: Int = 0,
    val bidFilledCount: Int = 0,
    val bidRemaining: Int = 0,
    val bidStatus: String? = null
)
