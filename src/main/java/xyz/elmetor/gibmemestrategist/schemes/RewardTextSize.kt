package xyz.elmetor.gibmemestrategist.schemes

/** Text sizes (sp) of the reward screens, from the standard sizes. */
object RewardTextSize {
    val body: Int get() = standardSizes.body
    val label: Int get() = standardSizes.secondary
    val small: Int get() = standardSizes.secondary
    val tiny: Int get() = standardSizes.meta
}
