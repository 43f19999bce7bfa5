/*
 * Immutable request holding a ticker, an optional mint and a Double priceSol.
 */
package app.market

data class ListPrecheckRequest(
    val ticker: String,
    val mint: String?,
    val priceSol: Double,
)
