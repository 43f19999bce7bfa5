package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/**
 * One card of the deck list with its display power, hold count, used-through
 * value and its positions among all and among owned cards.
 */
data class DeckCardItem(
    @JvmField val card: ReadyCard,
    @JvmField val displayPower: Double?,
    val holdCount: Int,
    val usedThrough: Int,
    val positionAll: Int?,
    val positionOwned: Int?,
) {
    /** Returns a copy with [usedThrough] replaced. */
    fun withUsedThrough(usedThrough: Int): DeckCardItem = copy(usedThrough = usedThrough)

    companion object {
        @JvmStatic
        fun withUsedThrough(item: DeckCardItem, usedThrough: Int): DeckCardItem = item.withUsedThrough(usedThrough)
    }
}
