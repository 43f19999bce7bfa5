/*
 * Limit state holding a private list of skipped listings; equals, hashCode and toString are
 * hand-written and all derive from that list alone.
 */
package app.market

class NothingToEdit(
    skipped: List<SkippedListing>,
) : LimitStateBase() {
    private val skipped: List<SkippedListing> = skipped

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NothingToEdit) return false
        return skipped == other.skipped
    }

    override fun hashCode(): Int = skipped.hashCode()

    override fun toString(): String = "NothingToEdit(skipped=$skipped)"
}
