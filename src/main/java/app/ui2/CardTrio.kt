package app.ui2

/**
 * Equality covers all four fields, comparing cards element by element; entryId may be null.
 */
data class CardTrio(
    @JvmField val rank: Int,
    @JvmField val cards: List<Any>,
    @JvmField val totalPower: Double,
    @JvmField val entryId: Long?
) {
    /** The trio's id in a list's picks: its rank. */
    val id: Int get() = rank
}
