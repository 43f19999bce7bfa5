package xyz.elmetor.gibmemestrategist.schemes

/**
 * Decoded badge shelf: earned count, highlights, the next badge to earn,
 * every badge entry, the rewards and the score.
 */
data class BadgeShelf(
  val earnedCount: Int,
  val highlights: List<String>,
  val next: BadgeNext?,
  val badges: List<BadgeEntry>,
  val rewards: List<BadgeReward>,
  val score: Int,
)
