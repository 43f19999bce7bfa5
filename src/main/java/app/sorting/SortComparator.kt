package app.sorting

import app.gmst.model.LeaderRow
import app.ui2.PlayerLine

/** The leaderboard's orders by kind: 21, rows by rank; 22, lines by decks left, most first. */
class SortComparator(private val variant: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (variant) {
        21 -> compareValues((a as LeaderRow).rank, (b as LeaderRow).rank)
        22 -> compareValues((b as PlayerLine).alive, (a as PlayerLine).alive)
        else -> 0
    }
}
