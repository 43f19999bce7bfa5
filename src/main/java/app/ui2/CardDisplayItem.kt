/*
 * Pairs a ready card with nullable projected and display values and a hold count.
 */
package app.ui2

data class CardDisplayItem(
    val card: xyz.elmetor.gibmemestrategist.schemes.ReadyCard,
    val projPower: Double?,
    val projPrice: Double?,
    val displayP24h: Double? = null,
    val displayP7d: Double?,
    val holdCount: Int,
)
