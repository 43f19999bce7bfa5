package P4

/** R8's name for the account state (tier.TierInfo) in the cards list rows. */
typealias TierInfo = tier.TierInfo
