package api

/**
 * Lamport amounts are held as Long; deck counts and round numbers are Int.
 */
data class FfylClaimRow(
    val tournamentId: Int,
    val tournamentName: String,
    val totalRounds: Int,
    val roundNo: Int,
    val isChampion: Boolean,
    val unclaimedLamports: Long,
    val claimedLamports: Long,
    val decks: Int,
    val claimed: Boolean,
    val isRefund: Boolean,
    val entryRemovedDecks: Int,
    val dqShareDecks: Int,
) {
    /** The decks refunded because they were removed from the entry, as the claim summary counts them. */
    val refundedRounds: Int get() = entryRemovedDecks

    /** The decks refunded as a share of disqualified decks. */
    val refundedBids: Int get() = dqShareDecks

    /** The decks this row pays for. */
    val entryCount: Int get() = decks
}
