/*
 * Orders CardDisplayItem values by a selected comparable key in either direction; items whose key
 * is null always sort last, whatever the direction.
 */
package app.ui2

import app.ui2.TradeViewModel

internal class KeyComparator(val owner: TradeViewModel, val keySelector: (CardDisplayItem) -> Comparable<Any?>?, val ascending: Boolean) : Comparator<CardDisplayItem> {
    override fun compare(a: CardDisplayItem, b: CardDisplayItem): Int {
        val ka = keySelector(a)
        val kb = keySelector(b)
        if (ka == null && kb == null) return 0
        if (ka == null) return 1
        if (kb == null) return -1
        // Descending swaps the operands: keys 3 and 5 compare negative ascending and positive
        // descending.
        return if (ascending) ka.compareTo(kb) else kb.compareTo(ka)
    }
}
