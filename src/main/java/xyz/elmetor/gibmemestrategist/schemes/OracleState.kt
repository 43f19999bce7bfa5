package xyz.elmetor.gibmemestrategist.schemes

/**
 * Immutable snapshot of the oracle state.
 *
 *   - [bankSeconds] — committed bank, integer seconds.
 *   - [startedAt] — anchor of an open session, or null if no session is open.
 *   - [sessionStartedAtMs] — epoch ms when the current session opened, or null.
 */
data class OracleState(
    val oracleActive: Boolean,
    val minutesRemaining: Long,
    val startedAt: Long?,
    val bankSeconds: Long,
    val sessionStartedAtMs: Long?,
    private val sessionConsumedSeconds: Long,
) {
    /** [oracleActive] under the name the account state uses. */
    val isOracleActive: Boolean get() = oracleActive

    companion object {
        /**
         * The no-session state: inactive, with a zero bank, zero time and both session anchors
         * null.
         */
        val EMPTY = OracleState(
            oracleActive = false,
            minutesRemaining = 0L,
            startedAt = null,
            bankSeconds = 0L,
            sessionStartedAtMs = null,
            sessionConsumedSeconds = 0L,
        )

        val empty: OracleState get() = EMPTY
    }
}
