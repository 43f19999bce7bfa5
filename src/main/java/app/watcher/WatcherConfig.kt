package app.watcher

/**
 * User-configured preferences for the watcher.
 */
data class WatcherConfig(
    /** On-chain BidState PDA address of the bid being monitored. */
    val bidStatePda: String,
    /** Tick cadence in minutes. */
    val intervalMinutes: Int,
    /** Master on/off toggle. */
    val enabled: Boolean,
    /** Selected tickers the user actively works. */
    val selectedTickers: List<String>,
    /** Wall-clock ms of the most recent sweep. */
    val lastCheckedAtMs: Long,
    /** Last-observed highest bid in lamports. */
    val lastHighestLamports: Long?,
    /** Last-observed filled count for [bidStatePda]. */
    val lastFilledCount: Int?,
)
