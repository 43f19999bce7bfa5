package xyz.elmetor.gibmemestrategist.schemes

/** One row of the badge leaderboard. */
data class BadgeLeaderRow(
  val rank: Int,
  val name: String,
  val score: Int,
  val badges: Int,
  val isYou: Boolean,
  val tier: String?,
) {
  /** The badges screen's names: the player's own row, and the tier that colours the score. */
  val isMe: Boolean get() = isYou
  val skin: String? get() = tier
}
