/*
 * Inputs for building a bid: target kind, collection, tickers, SOL price, cap and auto-deposit
 * flag.
 */
package app.market

data class BidBuildRequest(
    val mode: BidTargetKind,
    val collection: String,
    val tickers: List<String>,
    val priceSol: Double,
    val cap: Int,
    val autoDeposit: Boolean,
)
