package api

/**
 * Outcome of the sell precheck (see [SellPrecheckLoader]): [MintResolvedResult], [WithdrawNeeded],
 * [NotOwned] or [ErrorResult8]; the loader creates them under their nested names, which the
 * companion keeps.
 */
sealed class SellPrecheckOutcome {
    internal companion object {
        fun MintResolved(ticker: String, assetId: String) = MintResolvedResult(ticker, assetId)

        fun WithdrawNeeded(ticker: String, message: String) = api.WithdrawNeeded(ticker, message)

        fun NotOwned(ticker: String, message: String) = api.NotOwned(ticker, message)

        fun Error(errorMsg: String) = ErrorResult8(errorMsg)
    }
}

typealias ClaimBlocker = SellPrecheckOutcome
