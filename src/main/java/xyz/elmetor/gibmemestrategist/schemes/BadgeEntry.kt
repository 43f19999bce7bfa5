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
)
