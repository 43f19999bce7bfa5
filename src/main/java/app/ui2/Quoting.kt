/*
 * BuyState variant that holds a ticker string, with data-class equality and copy.
 */
package app.ui2

data class Quoting(val ticker: String) : BuyState()
