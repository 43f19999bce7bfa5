package api

/**
 * One row of a deck-card conflict: a ticker with the number of cards
 * needed and the number owned.
 */
data class DeckCardConflict(
    val ticker: String,
    val needed: Int,
    val owned: Int,
)
