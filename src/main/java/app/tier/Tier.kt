package app.tier

/** The account tier (SourceType) under the name the predict route's tier card names it by. */
typealias Tier = SourceType
