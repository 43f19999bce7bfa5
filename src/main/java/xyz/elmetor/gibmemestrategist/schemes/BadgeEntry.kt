package xyz.elmetor.gibmemestrategist.schemes

/** One achievement entry. */
data class BadgeEntry(
    val id: String,
    val rarity: String,
    val earned: Boolean,
    val unlockedAt: Long?,
    val progress: Int,
    val target: Int,
    val hidden: Boolean,
    val points: Int,
    /** How many times the badge has been earned (the server's count; 0 when absent). */
    val count: Int = 0,
)
