/*
 * Holds the round timing, deck count, final round and cadence for an FFYL schedule, plus a
 * resolved flag and a nullable reason.
 */
package tournament

data class FfylSchedule(
    val resolved: Boolean,
    val reason: String?,
    val enteredDecks: Long?,
    val decksSource: String?,
    val finalRound: Int?,
    val round1At: Long?,
    val endAt: Long?,
    val startsAt: Long?,
    val cadenceSec: Long?
) {
    /**
     * True only when resolved is true and both round1At and endAt are non-null; the other fields
     * are not checked.
     */
    val isFullyScheduled: Boolean get() = resolved && round1At != null && endAt != null
}
