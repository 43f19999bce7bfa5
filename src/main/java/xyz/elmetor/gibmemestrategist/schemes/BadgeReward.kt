package xyz.elmetor.gibmemestrategist.schemes

/** One badge's earned state, progress and reward values. */
data class BadgeReward(
  val id: String,
  val rarity: String,
  val earned: Boolean,
  val unlockedAt: Long?,
  val progress: Int,
  val target: Int,
  val ammo: Int,
  val scans: Int,
  val oracleMinutes: Int,
  val tier: String?,
  val points: Int,
)
