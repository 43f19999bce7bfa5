package app.ui4

import app.market.CompetingListingRow
import app.market.CompetingListingsResponse

// The competing-listings ladder's fields under the names the ladder rows read them by.
val CompetingListingsResponse.listings: List<CompetingListingRow> get() = top
val CompetingListingsResponse.ownPosition: Int? get() = userPosition
val CompetingListingsResponse.topCount: Int get() = n
val CompetingListingsResponse.ownListing: CompetingListingRow? get() = userRow

/** A listing is told apart by its mint (one listing per mint). */
val CompetingListingRow.account: String get() = mintPubkey
val CompetingListingRow.lamports: Long get() = priceLamports

/** A rank as an ordinal: 1st, 2nd, 3rd, 4th, ..., 11th to 13th, 21st. */
fun formatPosition(position: Int): String {
    val suffix = if (position % 100 in 11..13) "th" else when (position % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
    return "$position$suffix"
}
