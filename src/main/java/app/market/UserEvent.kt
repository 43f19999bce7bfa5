/*
 * Event record where only kind and ts are non-null; tickers defaults to null.
 */
package app.market

data class UserEvent(
    val kind: String,
    val ticker: String?,
    val mint: String?,
    val priceLamports: Long?,
    val counterparty: String?,
    val ts: Long,
    val sig: String?,
    val tickers: List<String>? = null,
)
