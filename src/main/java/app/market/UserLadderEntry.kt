/*
 * Pairs one CompetingListingRow with an integer position, both fixed at construction.
 */
package app.market

data class UserLadderEntry(val row: CompetingListingRow, val position: Int)
