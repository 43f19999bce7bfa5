package app.ui4

import app.format.shortened
import app.market.UserListing
import app.ui2.ScanResult2
import money.formatAmount

// The names ComponentsKt.kt reads, on the data the app holds.

// A listing's title parts ([displayTitle]): its ticker as its name, its mint as its address and id,
// its collection label as its handle.
val UserListing.displayName: String? get() = ticker
val UserListing.address: String? get() = mint
val UserListing.handle: String? get() = collectionLabel
val UserListing.id: String get() = mint

/** The scan's title in its dialog ([ScanInfoDialog]): the tournament it scanned. */
val ScanResult2.name: String get() = scannedTournamentName

/** An address as the rows show it ([shortened]). */
fun shortenAddress(address: String): String = shortened(address)

/** A lamport amount as the market shows it ([formatAmount]). */
fun formatValue(value: Long): String = formatAmount(value)
