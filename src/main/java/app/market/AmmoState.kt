package app.market

/**
 * Stateless base class. It declares no members.
 *
 * Outcome of the list precheck (api.ListPrecheckCall, there named ListPrecheckSuccess):
 * [SuccessResult], [WithdrawNeeded] or [DegradedResult]; the companion keeps their nested names.
 */
abstract class AmmoState {
    companion object {
        fun DegradedResult(message: String) = app.market.DegradedResult(message)

        fun WithdrawNeeded(ticker: String, message: String) = app.market.WithdrawNeeded(ticker, message)

        fun SuccessResult(
            ticker: String, mint: String?, floorLamports: Long?, floorSource: String?, bestBidLamports: Long?, bestBidSource: String?,
            proposedLamports: Long, belowFloorPct: Double?, instantFillRisk: Boolean, bidCheckDegraded: Boolean,
        ) = app.market.SuccessResult(ticker, mint, floorLamports, floorSource, bestBidLamports, bestBidSource, proposedLamports, belowFloorPct, instantFillRisk, bidCheckDegraded)
    }
}
