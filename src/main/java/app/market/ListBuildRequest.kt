/*
 * Request data: a ticker, a price in SOL and the number of days to expiry.
 */
package app.market

data class ListBuildRequest(
    val ticker: String,
    val priceSol: Double,
    val expireInDays: Int,
)
