/*
 * Holds a wallet, a sig and a blockTime for one tournament entry.
 */
package api

data class TournamentEntryHit(
    val wallet: String,
    val sig: String,
    val blockTime: Long,
)
