package app.forecast

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/**
 * The list orders the app sorts with, by variant (one comparator class for several orders):
 * 1 = ready cards by ticker; 2 = allocations by descending distance (null last).
 */
class Rng(private val variant: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (variant) {
        1 -> (a as ReadyCard).ticker.compareTo((b as ReadyCard).ticker)
        2 -> compareValues((b as Allocation).distance ?: Double.NEGATIVE_INFINITY, (a as Allocation).distance ?: Double.NEGATIVE_INFINITY)
        else -> throw IllegalArgumentException("order $variant")
    }
}
