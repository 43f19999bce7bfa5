package app.ui2

/**
 * Equality covers all four fields, comparing cards element by element; entryId may be null.
 */
data class CardTrio(
    val rank: Int,
    val cards: List<Any>,
    val totalPower: Double,
    val entryId: Long?
)
