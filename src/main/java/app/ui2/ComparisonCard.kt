/*
 * Holds one ticker's icon, insertion-ordered horizon power and rank maps, and hold count.
 */
package app.ui2

public data class ComparisonCard(
    val ticker: String,
    val iconUrl: String,
    @JvmField val powerByHorizon: java.util.LinkedHashMap<String, Double>,
    val rankByHorizon: java.util.LinkedHashMap<String, Int>,
    val holdCount: Int
)
