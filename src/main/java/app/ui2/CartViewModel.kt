package app.ui2

/** The shop's cart and Pay & Verify view model (SwitchingProvider binding 9) under the name its cart jobs use. */
typealias CartViewModel = ShopViewModel

/** The tier table the shop reads from the account (AccountRepository.tiers): the account's tier state. */
typealias TierTable = tier.TierInfo

/** The account's tier under the name the shop's refresh (StateRefreshTask) reads it by; null before the account loads. */
val TierTable?.sourceType: app.tier.SourceType? get() = this?.source
