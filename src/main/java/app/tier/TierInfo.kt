package app.tier

/** The account state (tier.TierInfo) under the name the shell and the route contents give it. */
typealias TierInfo = tier.TierInfo
