package xyz.elmetor.gibmemestrategist.schemes

/** Decoded leaderboard rows plus the viewer's own row, if any. */
data class BadgeLeaderboard(
  val rows: List<BadgeLeaderRow>,
  val me: BadgeLeaderRow?,
  val players: Int,
)
