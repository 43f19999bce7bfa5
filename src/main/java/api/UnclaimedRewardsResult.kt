package api

/**
 * Outcome of the FFYL claim summary (see [ClaimSummaryCall]): [UnclaimedRewardsSuccess] or
 * [ErrorResult2]. Open rather than sealed because the success case is a Java class.
 */
abstract class UnclaimedRewardsResult {
    internal companion object {
        fun ErrorResult(errorMsg: String) = ErrorResult2(errorMsg)

        fun UnclaimedRewardsSuccess(
            rows: List<FfylClaimRow>, totalUnclaimedLamports: Long, totalClaimedLamports: Long, claimable: Boolean,
            skrRefundLamports: Long, skrRefundRaw: Long,
        ) = api.UnclaimedRewardsSuccess(ArrayList(rows), totalUnclaimedLamports, totalClaimedLamports, claimable, skrRefundLamports, skrRefundRaw)
    }
}

typealias ClaimSummaryResult = UnclaimedRewardsResult
typealias CContinuation = UnclaimedRewardsResult
typealias ClaimRow = FfylClaimRow
