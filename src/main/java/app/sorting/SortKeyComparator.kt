package app.sorting

import app.ui2.CardTrio
import app.ui2.DeckCardItem
import app.ui2.EnteringCard

/**
 * The deck lists' orders by key: 15 entering cards by power (strongest first, no power last, then
 * ticker), 16 entering cards by ticker, 17 decks by total power (strongest first), 18 decks in
 * entry order, 19 a deck's cards by power (strongest first).
 */
class SortKeyComparator(private val key: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (key) {
        15 -> compareValuesBy(a as EnteringCard, b as EnteringCard, { -(it.displayPower ?: Double.NEGATIVE_INFINITY) }, { it.card.ticker })
        16 -> compareValues((a as EnteringCard).card.ticker, (b as EnteringCard).card.ticker)
        17 -> compareValues((b as CardTrio).totalPower, (a as CardTrio).totalPower)
        18 -> compareValues((a as CardTrio).rank, (b as CardTrio).rank)
        else -> compareValues((b as DeckCardItem).displayPower ?: Double.NEGATIVE_INFINITY, (a as DeckCardItem).displayPower ?: Double.NEGATIVE_INFINITY)
    }
}
