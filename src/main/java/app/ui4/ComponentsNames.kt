package app.ui4

import app.format.shortened
import app.market.CompetingListingRow
import app.market.CompetingListingsResponse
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

// The spread of a listing over its competitors ([remainingTime], the figure ListingCard shows): the
// competing rows and their prices, the listing's price, its floor when no rows are cached.
val CompetingListingsResponse.rows: List<CompetingListingRow> get() = top
val CompetingListingRow.amount: Long get() = priceLamports
val UserListing.amount: Long get() = priceLamports
val UserListing.baseAmount: Long get() = floorLamports
