/*
 * Price edit for one mint, all prices in lamports; the competing price stays private.
 */
package app.market

data class ListEditBatchEntry(
    val mint: String,
    val ticker: String,
    val currentPriceLamports: Long,
    private val competingPriceLamports: Long,
    val newPriceLamports: Long,
)
