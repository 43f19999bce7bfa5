package api

/**
 * @param blockTime The block time of the payment transaction.
 */
data class EnteredDeck(
    val tickerA: String,
    val tickerB: String,
    val tickerC: String,
    val sig: String,
    val blockTime: Long,
)
