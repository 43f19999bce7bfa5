package app.gmst.model

/**
 * podium is nullable, so rows without a medal are allowed. deckDepths may be empty.
 */
data class GmstLeaderRow(
    val rank: Int,
    val role: Badge,
    val podium: Medal?,
    val name: String,
    val score: Long,
    val deckDepths: List<Int>,
) {
    /** The key that breaks ties between rows in the leaderboard order (SortComparator3): the name. */
    val sortKey: String get() = name

    companion object
}
