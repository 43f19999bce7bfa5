package xyz.elmetor.gibmemestrategist.schemes

/**
 * boostExpiresAt is nullable, so a missing expiry is kept apart from boostDays.
 */
data class TierStatus(
    val tier: String,
    val boostExpiresAt: Long?,
    val boostDays: Int,
    val bulkTournamentScan: Boolean,
    val tournamentEntriesScan: Boolean,
    val winnersMode: Boolean,
)
