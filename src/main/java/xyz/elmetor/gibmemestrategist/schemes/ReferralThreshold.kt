package xyz.elmetor.gibmemestrategist.schemes

/**
 * One points milestone in the referral program and the tier it unlocks.
 */
public data class ReferralThreshold(
    public val points: Int,
    public val tier: String,
)
