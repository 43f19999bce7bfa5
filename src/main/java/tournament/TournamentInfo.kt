/*
 * Snapshot of a tournament's timing, phase, round numbers and player counts, with an optional
 * FfylSchedule; every field is nullable.
 */
package tournament

data class TournamentInfo(
    val startedAt: Long?,
    val startsAt: Long?,
    val entryDeadlineAt: Long?,
    val name: String?,
    val nextRoundAt: Long?,
    val phase: String?,
    val round: Long?,
    val roundTrue: Long?,
    val roundIntervalSec: Long?,
    val ffylRoundIntervalSec: Long?,
    val alivePlayers: Long?,
    val registeredPlayers: Long?,
    val ffylSchedule: FfylSchedule?
) {
    /**
     * Returns a copy with only name replaced.
     */
    fun withName(newName: String?): TournamentInfo = copy(name = newName)
}
