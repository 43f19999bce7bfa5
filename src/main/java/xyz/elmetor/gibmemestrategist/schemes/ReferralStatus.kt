package xyz.elmetor.gibmemestrategist.schemes

/**
 * Referral-program status for a wallet.
 */
public data class ReferralStatus(
    public val code: String,
    public val points: Int,
    public val thresholds: List<ReferralThreshold>,
    public val unlockedTier: String?,
    public val nextTier: String?,
    public val pointsToNext: Int?,
    public val claimedCode: String?,
)
