package app.market

/** The account state (tier.TierInfo) under the name the route contents' tier gates import it by. */
typealias TierInfo = tier.TierInfo

/** The account tiers (app.tier.SourceType) under the name the route contents' tier gates import them by. */
typealias SourceType = app.tier.SourceType
