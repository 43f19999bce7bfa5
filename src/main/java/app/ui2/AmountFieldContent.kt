/*
 * Composable wrapper that hands its entries, status, market and label straight to showResults as
 * metrics, evaluatedAt, market and label.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.market.MarketInfo
import app.ui4.showResults

@Composable
fun AmountFieldContent(
    entries: Set<MetricEntry>,
    status: Long,
    market: MarketInfo,
    label: String,
) {
    showResults(
        metrics = entries,
        evaluatedAt = status,
        market = market,
        label = label,
    )
}
