package app.gmst.model

/** Per-round verdict. */
data class GmstRoundMark(
    val round: Int,
    val verdict: MatchState,
    val reached: Boolean,
    val claimedLamports: Long,
)
