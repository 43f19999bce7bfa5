/*
 * One priced cart entry: type, count, unit and full prices, tier credit.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class CartLine(
    val type: String,
    val n: Int?,
    val unitPrice: Double?,
    val sol: Double,
    private val tierIdx: Int?,
    val tierName: String?,
    val fullPrice: Double?,
    val tierCredit: Double?,
)
