package app.tensor

import tournament.TournamentWindow

/**
 * The round start times of the current tournament (what the merged collector's window case
 * emitted): 15 rounds from its start, one round interval apart (7 h when the window gives none);
 * empty without a current tournament or start time.
 */
fun roundStartTimes(window: TournamentWindow?): List<Long> {
    val info = window?.current ?: return emptyList()
    val intervalMs = (info.roundIntervalSec ?: 25200L) * 1000L
    val start = info.startedAt ?: return emptyList()
    return (0..14).map { start + it * intervalMs }
}

/**
 * The start times of the current tournament's hold'em rounds, from its FFYL schedule: empty unless
 * the schedule is fully set with its first round, final round and cadence.
 */
fun holdemRoundStarts(window: TournamentWindow?): List<Long> {
    val sched = window?.current?.ffylSchedule ?: return emptyList()
    if (!sched.isFullyScheduled || sched.round1At == null || sched.finalRound == null || sched.cadenceSec == null) return emptyList()
    val cadenceMs = sched.cadenceSec * 1000L
    return (0 until sched.finalRound).map { sched.round1At + it * cadenceMs }
}
