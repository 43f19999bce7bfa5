/*
 * Only status is required; every other field defaults to false, null or zero, so a check can be
 * built from just a status.
 */
package app.market

data class UserBidCheck(
    val status: String,
    val matchable: Boolean = false,
    val floorLamports: Long? = null,
    val floorTicker: String? = null,
    val bidPriceLamports: Long? = null,
    val bidVsFloorPct: Double? = null,
    val listingsMatched: Int = 0,
    val checkedAt: Long = 0L,
    val scansDeducted: Int = 0,
    val errorMsg: String? = null,
)
