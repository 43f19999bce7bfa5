package app.tier

/** The account state (tier.TierInfo) under the name the main shell imports it by. */
typealias TierInfo = tier.TierInfo
