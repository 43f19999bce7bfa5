/*
 * Immutable tournament descriptor with phase, current round, totalRounds, optional schedule times
 * and a permille progress value.
 */
package app.gmst.model

/**
 * No range is enforced on progressPermille or round here.
 */
data class GmstTournament(
    val id: Long,
    val name: String?,
    val phase: RunStatus,
    val round: Int,
    val maxViewableRound: Int?,
    val maxBattlesRound: Int?,
    val totalRounds: Int,
    val nextRoundAt: Long?,
    val roundIntervalSec: Long?,
    val progressPermille: Int,
    val startsAt: Long?,
    val entryDeadlineAt: Long?,
    val headline: GmstHeadline?,
)
