/*
 * Pair of a ticker and its USD price, compared by value.
 */
package app.ui2

private data class ProbedPrice(
    val ticker: String,
    val usd: Double,
)
