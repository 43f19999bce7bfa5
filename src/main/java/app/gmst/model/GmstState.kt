/*
 * Immutable snapshot that combines tournament, deck counts, prizes, leaderboard head and the
 * viewer's optional row and totals.
 */
package app.gmst.model

/**
 * As a data class, two snapshots are equal only when every field matches, version included.
 */
data class GmstState(
    val version: Long,
    val status: String,
    val tournament: GmstTournament,
    val decks: DeckCounts,
    val prizes: GmstPrizes,
    val leaderboardHead: List<GmstLeaderRow>,
    val me: GmstLeaderRow?,
    val myTotals: MyTotals?,
    val playersTotal: PlayersTotal?,
    val roundParticipation: List<RoundParticipation>,
    val season: String?,
)
