package app.watcher

/**
 * A single message in the watcher's inbox.
 */
data class WatcherMessage(
    val id: Long,
    val timestampMs: Long,            // wall-clock ms when the message was produced
    val bidStatePda: String,          // tracked bid identity
    val bidLabel: String,             // friendly label
    val kind: BidEventKind,

    // Bid-highest delta.
    val priorHighestLamports: Long? = null,
    val newHighestLamports: Long = 0L,

    val bidderWalletFull: String? = null,
    val bidderAgeSeconds: Long? = null,

    val acceptedDelta: Int = 0,
    val bidRemaining: Int = 0,
    val bidFullyResolved: Boolean = false,

    val isRead: Boolean = false,   // unread badge state

    /** Wallet's own bid amount. */
    val userBidLamports: Long? = null,

    /** Cards affected by the bid. */
    val affectedCards: List<Any> = emptyList(),

    /** Optional event discriminator. */
    val eventType: BidEventType? = null,
)
