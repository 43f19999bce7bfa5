package app.market

/**
 * Competing listings for one ticker.
 *
 * @param userPosition The user's position, or null when absent.
 * @param userRow      The user's own listing row when present.
 */
data class CompetingListingsResponse(
    val ticker: String,
    val totalCount: Int,
    val userPosition: Int?,
    val userRow: CompetingListingRow?,
    val top: List<CompetingListingRow>,
    val n: Int,
    val asOf: Long,
    val userRows: List<UserLadderEntry>,
)
