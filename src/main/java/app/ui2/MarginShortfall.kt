/*
 * Carries a MarginCheckResult with lamport amounts (shortfall, required, available), whether a
 * margin exists, and the mode, collection enum name, tickers, SOL price and cap to retry with.
 */
package app.ui2

import app.market.BidTargetKind

data class MarginShortfall(
    val label: String,
    val shortfallLamports: Long,
    val requiredLamports: Long,
    val availableLamports: Long,
    val marginExists: Boolean,
    val retryMode: BidTargetKind,
    val retryCollectionEnumName: String,
    val retryTickers: List<String>,
    val retryPriceSol: Double,
    val retryCap: Int
) : MarginCheckResult()
