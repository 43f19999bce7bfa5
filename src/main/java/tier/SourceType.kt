package tier

/** The account tiers (app.tier.SourceType) under the name the flow collectors import them by. */
typealias SourceType = app.tier.SourceType
