package app.gmst.model

/**
 * One line of the tournament leaderboard (`leaderboardHead`, `me` of /gms/gmst/state), as
 * ApiClient.parseLeaderRow reads it. bestRound and returnPct may be absent.
 */
data class LeaderRow(
    val rank: Int,
    val role: Badge,
    val podium: Medal?,
    val name: String,
    val points: Long,
    val decks: Int,
    val races: Int,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
    val bestRound: Int?,
    val feesLamports: Long,
    val rewardLamports: Long,
    val netLamports: Long,
    val returnPct: Int?,
)
