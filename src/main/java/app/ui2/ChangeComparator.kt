package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/**
 * Two card lists count as unchanged when they hold the same tickers in the same order with the
 * same price and power, so a rebuild that changes none of them does not recompute the series.
 */
object ChangeComparator : (List<ReadyCard>, List<ReadyCard>) -> Boolean {
    override fun invoke(old: List<ReadyCard>, new: List<ReadyCard>): Boolean =
        old.size == new.size && old.indices.all { i ->
            old[i].ticker == new[i].ticker && old[i].price == new[i].price && old[i].power == new[i].power
        }
}
