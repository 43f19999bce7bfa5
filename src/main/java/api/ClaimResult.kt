package api

/**
 * Outcome of build-ffyl-claim-tx (see [claimTxBuild]): [ReadyResult], [UnavailableResult] or [Error];
 * the call file creates the first two under their nested names, which the companion keeps.
 */
sealed class ClaimResult {
    internal companion object {
        fun Ready(
            txB64: String, deckIds: List<Int>, totalLamports: Long, refundDeckIds: List<Int>, payCurrency: String,
            skrAmountRaw: Long?, ataCreate: Boolean, ataRentLamports: Long?, solOutLamports: Long?, skrRefundRaw: Long?,
        ) = ReadyResult(txB64, deckIds, totalLamports, refundDeckIds, payCurrency, skrAmountRaw, ataCreate, ataRentLamports, solOutLamports, skrRefundRaw)

        fun Unavailable(status: String, detail: String) = UnavailableResult(status, detail)
    }
}

/** The claim build's error case under the name its callers use. */
typealias ErrorResult3 = Error
