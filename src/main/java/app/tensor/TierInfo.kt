package app.tensor

/** The account state (tier.TierInfo) under the name StateSetterLambda imports it by. */
typealias TierInfo = tier.TierInfo
