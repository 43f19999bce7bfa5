/*
 * Result holding ticker and signature, whose toString prints the name Submitted.
 */
package app.ui2

data class Submitted2(val ticker: String, val signature: String) : CorrectResult() {
    override fun toString(): String = "Submitted(ticker=$ticker, signature=$signature)"
}
