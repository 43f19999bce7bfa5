/*
 * Holds per-ticker card counts, separately stored card and ticker totals, and pairing and charge
 * state.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class GameWalletCards(
    val paired: Boolean,
    val tickers: List<GameWalletTicker>,
    val totalCards: Int,
    val totalTickers: Int,
    val charged: Boolean,
    val chargesLeft: Int,
)
