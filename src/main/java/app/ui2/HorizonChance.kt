/*
 * Immutable value that requires only the nullable daily and cumulative figures; the lock, end and
 * past flags default to false and the optional numbers default to null.
 */
package app.ui2

data class HorizonChance(
    val daily: Double?,
    val cumulative: Double?,
    val locked: Boolean = false,
    val hourOffset: Int? = null,
    val deltaMs: Long? = null,
    val beyondTournamentEnd: Boolean = false,
    val trioPower: Double? = null,
    val isPast: Boolean = false
)
