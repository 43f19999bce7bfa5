/*
 * Maps each table column to the direction in which its values count as best, and turns that
 * direction, a column index and a boolean flag into a single yes or no answer through
 * applyPolarity.
 */
package xyz.elmetor.gibmemestrategist.schemes

/** Best-value direction per column. */
object ColumnPolarity {
    /**
     * FLOOR is the only low-best column; columns listed as neutral, and any column absent from
     * this map, never produce true.
     */
    private val POLARITY: Map<ColumnKey, BestDirection> = mapOf(
        ColumnKey.VALUE to BestDirection.HIGH_BEST,
        ColumnKey.P24H to BestDirection.HIGH_BEST,
        ColumnKey.P7D to BestDirection.HIGH_BEST,
        ColumnKey.NOW to BestDirection.HIGH_BEST,
        ColumnKey.PROJ to BestDirection.HIGH_BEST,
        ColumnKey.DELTA to BestDirection.HIGH_BEST,
        ColumnKey.PWR_SCORE to BestDirection.HIGH_BEST,
        ColumnKey.AVG to BestDirection.HIGH_BEST,
        ColumnKey.PEAK to BestDirection.HIGH_BEST,
        ColumnKey.RS to BestDirection.HIGH_BEST,
        ColumnKey.RL to BestDirection.HIGH_BEST,
        ColumnKey.LAST to BestDirection.HIGH_BEST,
        ColumnKey.POWER to BestDirection.HIGH_BEST,
        ColumnKey.TIER_PEAK to BestDirection.HIGH_BEST,
        ColumnKey.DEAL to BestDirection.HIGH_BEST,
        ColumnKey.FLOOR to BestDirection.LOW_BEST,
        ColumnKey.RANK to BestDirection.NEUTRAL,
        ColumnKey.CARD to BestDirection.NEUTRAL,
        ColumnKey.OWN to BestDirection.NEUTRAL,
        ColumnKey.SPARKLINE to BestDirection.NEUTRAL,
        ColumnKey.TREND to BestDirection.NEUTRAL,
        ColumnKey.SIG_B to BestDirection.NEUTRAL,
        ColumnKey.SIG_S to BestDirection.NEUTRAL,
        ColumnKey.BUY to BestDirection.NEUTRAL,
    )

    /**
     * Returns false for any index outside 1 to 3 and for neutral columns, so the flag only matters
     * for indices 1, 2 and 3 on directional columns; for example index 2, FLOOR, flag true gives
     * true, while index 2, VALUE, flag true gives false.
     */
    fun applyPolarity(index: Int, column: ColumnKey, flag: Boolean): Boolean {
        // Only indices 1 to 3 are considered.
        if (index < 1 || index >= 4) return false
        val direction = POLARITY[column] ?: BestDirection.NEUTRAL
        // High-best columns invert the flag, and low-best columns pass it through unchanged.
        return when (direction) {
            BestDirection.HIGH_BEST -> !flag
            BestDirection.LOW_BEST -> flag
            BestDirection.NEUTRAL -> false
        }
    }
}
