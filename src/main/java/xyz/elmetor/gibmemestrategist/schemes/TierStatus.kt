/*
 * Holds an account's tier, a nullable boost expiry, a boost day count and three feature flags,
 * each flag also readable through an is-prefixed alias.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class TierStatus(
    val tier: String,
    val boostExpiresAt: Long?,
    val boostDays: Int,
    val bulkTournamentScan: Boolean,
    val tournamentEntriesScan: Boolean,
    val winnersMode: Boolean,
) {
    /** The flags under the names the account state uses. */
    val isBulkTournamentScan: Boolean get() = bulkTournamentScan
    val isTournamentEntriesScan: Boolean get() = tournamentEntriesScan
    val isWinnersMode: Boolean get() = winnersMode
}
