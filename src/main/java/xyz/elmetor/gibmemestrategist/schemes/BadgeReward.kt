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
  /** How many times the reward has been reached. */
  val count: Int = 0,
  /** The grant's extra deck slots, referral slots and reminders. */
  val extraSlots: Int = 0,
  val extraReferralSlots: Int = 0,
  val extraReminders: Int = 0,
) {
  /** The badges screen's names: a reward is unlocked once earned, and its granted tier is the skin it gives. */
  val unlocked: Boolean get() = earned
  val skin: String? get() = tier
}
