/*
 * Immutable per-round prize record holding the round, placement, lamport payout, optional
 * timestamps and per-round counts.
 */
package app.gmst.model

data class GmstPrizeRow(
    val round: Int,
    val role: Placement,
    val lamports: Long,
    val reachedByMe: Boolean,
    val startsAt: Long?, val endedAt: Long?,
    val decks: Int, val byes: Int, val roundPoolLamports: Long,
    val points: Int,
)
