package championship

import app.gmst.model.Badge
import app.gmst.model.Medal

/**
 * One player's line in a standings table; podium, name, bestRound and returnPct may be absent.
 */
data class ChampionshipRow(
    val rank: Int,
    val role: Badge,
    val podium: Medal?,
    val name: String?,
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
) {
    /** The return percentage under the name the standings row reads it by. */
    val returnPercent: Int? get() = returnPct
}
