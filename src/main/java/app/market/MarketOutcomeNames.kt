package app.market

/** The bid-cancel and listing-edit cases under the names their callers use. */
typealias BidSuccess = ScanState.Success
typealias BuildFailure2 = ScanState.BuildFail
typealias UnknownResult3 = UnknownResult
typealias SaleSuccess = MarginState.Success
typealias UnknownSaleOutcome = MarginState.Unknown
