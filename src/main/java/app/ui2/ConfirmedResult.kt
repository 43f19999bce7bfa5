/*
 * BuyState for a confirmed buy, holding a ticker, a signature and an optional lamport price;
 * toString labels it Confirmed.
 */
package app.ui2

data class ConfirmedResult(
    val ticker: String,
    val signature: String,
    val priceLamports: Long?,
) : BuyState() {
    override fun toString(): String =
        "Confirmed(ticker=" + ticker + ", signature=" + signature + ", priceLamports=" + priceLamports + ")"
}
