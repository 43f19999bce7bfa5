package app.ui2

/**
 * One column of the comparison view. Columns are never locked, so the lock flag is
 * always false in the hash and the text form.
 */
data class ComparisonColumnData(
    val label: String,
    val horizonIdx: Int,
    val cards: List<*>,
    val rankByTicker: Map<*, *>,
) {
    /**
     * Follows the usual 31-multiplier scheme, with a fixed false in the lock position so the hash
     * matches the text form.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + horizonIdx
        // This constant term is part of every hash, and removing it changes all hash values.
        result = 31 * result + false.hashCode()
        result = 31 * result + cards.hashCode()
        result = 31 * result + rankByTicker.hashCode()
        return result
    }

    override fun toString(): String =
        "ComparisonColumnData(label=$label, horizonIdx=$horizonIdx, isLocked=false, cards=$cards, rankByTicker=$rankByTicker)"
}
