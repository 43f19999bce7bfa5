/*
 * AmmoState variant that bundles an optional floor and best bid, each with its source, alongside
 * the proposed price in lamports. It also holds the percentage below floor and two flags,
 * instant-fill risk and a degraded bid check; proposedLamports is the only non-null price.
 */
package app.market

data class SuccessResult(
    val ticker: String,
    val mint: String?,
    val floorLamports: Long?,
    val floorSource: String?,
    val bestBidLamports: Long?,
    val bestBidSource: String?,
    val proposedLamports: Long,
    val belowFloorPct: Double?,
    val instantFillRisk: Boolean,
    val bidCheckDegraded: Boolean,
) : AmmoState() {
    /**
     * Renders under the short name Success rather than SuccessResult, listing every field in
     * declaration order.
     */
    override fun toString(): String =
        "Success(ticker=$ticker, mint=$mint, floorLamports=$floorLamports, floorSource=$floorSource, " +
            "bestBidLamports=$bestBidLamports, bestBidSource=$bestBidSource, proposedLamports=$proposedLamports, " +
            "belowFloorPct=$belowFloorPct, instantFillRisk=$instantFillRisk, bidCheckDegraded=$bidCheckDegraded)"
}
