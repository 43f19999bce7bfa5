package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.watcher.WatcherMessage
import money.Currency

// The bid watcher's message (WatcherMessage) under the names its status row (showBidStatus) reads.
/** The tracked bid's friendly label. */
val WatcherMessage.title: String get() = bidLabel
/** Unread messages are highlighted. */
val WatcherMessage.highlighted: Boolean get() = !isRead
/** The message carries the wallet's own bid amount when the accepted bid is the wallet's own. */
val WatcherMessage.isOwnBid: Boolean get() = userBidLamports != null
/** The accepted bid's amount: the wallet's own bid, else the highest bid seen. */
val WatcherMessage.amount: String get() = Currency.formatSol(userBidLamports ?: newHighestLamports)
/** The other bidder's wallet, shortened. */
val WatcherMessage.bidder: String get() = bidderWalletFull?.let { if (it.length > 9) it.take(4) + "\u2026" + it.takeLast(4) else it } ?: "-"
/** How far the highest competing bid moved. */
val WatcherMessage.delta: Long get() = newHighestLamports - (priorHighestLamports ?: 0L)

/** A tier's colour by its name (the plan colours). */
@Composable
fun colorForTierName(name: String): Color = BidComposables.planPriceFor(name)
