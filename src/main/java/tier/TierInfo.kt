package tier

import app.tier.SourceType

/** The account state AccountRepository publishes: tier, boost, oracle time bank and scan flags. */
data class TierInfo(
    val source: SourceType,
    val boostExpiresAt: Long?,
    val boostDaysRemaining: Int,
    val isOracleActive: Boolean,
    val oracleMinutesRemaining: Long,
    val oracleBankSeconds: Long,
    val oracleSessionStartedAtMs: Long?,
    val isBulkTournamentScan: Boolean,
    val isTournamentEntriesScan: Boolean,
    val isWinnersMode: Boolean,
) {
    /** An oracle session is running, opened at [openedAtMs] (api/AppLifecycleCallbacks). */
    val isEnabled: Boolean get() = isOracleActive
    val openedAtMs: Long? get() = oracleSessionStartedAtMs

    /** The last hour the forecast scrubber reaches: the six-day horizon, on every tier. */
    val maxHours: Int get() = 144

    /** The plan's rank, FREE = 0 up to DIAMOND. */
    val planTier: Int get() = source.ordinal

    /** The tier under the names the flow collectors read it by (SwitchingFlowCollector, StateFlowCollector). */
    val sourceType: SourceType get() = source
    val tier: SourceType get() = source

    /** An oracle session is open: the flag whose changes start and stop the heartbeat loop (IndexedFlow kind 7). */
    val perfunctoryUnlocked: Boolean get() = isOracleActive

    /** The paid tiers' features are on, as the backend's scan flags are (every tier above FREE). */
    val strategyAvailable: Boolean get() = source != SourceType.FREE

    /** The forecast horizon in hours, [maxHours] (the flow collectors' case 7 gives it in whole days). */
    val bdPerMonth: Int get() = maxHours

    /** The oracle toggle's reads (CacheRefresher): a session is open, since when, and the seconds banked (a session opens only with some). */
    val expired: Boolean get() = isOracleActive
    val fetchedAt: Long? get() = oracleSessionStartedAtMs
    val lastSyncAt: Long get() = oracleBankSeconds

    companion object {
        /** Signed out: the FREE tier with nothing banked. */
        val empty = TierInfo(SourceType.FREE, null, 0, false, 0L, 0L, null, false, false, false)
    }
}
