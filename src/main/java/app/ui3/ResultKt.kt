package app.ui3

import app.gmst.model.RunStatus
import app.gmst.model.State

/** The round pages of a GMST tournament as its round pager reads them: how many, whether a round is live, and which. */
data class Paging(val total: Int, val active: Boolean, val current: Int)

/** The round pager's paging (drawPagedList). */
object ResultKt {
    /**
     * The pages of [state]'s tournament: its total rounds (at least the highest round in [items]); live
     * while it runs on the current track ([index] 0); the live round is its round, the next one once
     * [now] has passed the next round's start.
     */
    fun computePaging(state: State?, index: Int, items: List<*>, now: Long): Paging {
        val tournament = state?.tournament
        val loaded = items.filterIsInstance<Int>().maxOrNull() ?: 0
        val total = maxOf(tournament?.totalRounds ?: 0, loaded)
        val live = index == 0 && (tournament?.phase == RunStatus.RUNNING || tournament?.phase == RunStatus.EXECUTING)
        val round = tournament?.round ?: 0
        val next = tournament?.nextRoundAt
        val current = if (next != null && now >= next && round < total) round + 1 else round
        return Paging(total, live && current > 0, current)
    }
}
