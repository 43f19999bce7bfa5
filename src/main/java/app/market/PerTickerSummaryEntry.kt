/*
 * One summary row per ticker: the three highest-bid fields are all nullable, next to a competing
 * count.
 */
package app.market

data class PerTickerSummaryEntry(
    val ticker: String,
    val highestBidLamports: Long?,
    val highestBidOwner: String?,
    val highestBidAgeSeconds: Long?,
    val competingCount: Int,
)
