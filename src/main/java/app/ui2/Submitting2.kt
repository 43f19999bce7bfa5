/*
 * BuyState case carrying a ticker; equal whenever tickers match.
 */
package app.ui2

data class Submitting(
    val ticker: String
) : BuyState()
