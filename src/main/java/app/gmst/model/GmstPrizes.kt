/*
 * Groups a lamport pool total and its per-round prize rows with a lock flag into one immutable
 * value.
 */
package app.gmst.model

data class GmstPrizes(
    val locked: Boolean,
    val lockedAt: Long?,
    val entriesCounted: Int,
    val poolLamports: Long,
    val rows: List<GmstPrizeRow>,
)
