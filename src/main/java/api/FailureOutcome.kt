/*
 * Quote failure result: reason, detail and an optional price impact percentage.
 */
package api

data class FailureOutcome(
    val reason: String,
    val detail: String,
    val priceImpactPct: Double?
) : QuoteResult()
