package tournament

// Tournament round / cadence math.
object TournamentRounds {

    // Fallback round cadence: 7 hours.
    const val ROUND_INTERVAL_FALLBACK_SEC = 25_200L

    // Fallback and upper bound for the final round.
    const val TOURNAMENT_FINAL_ROUND_FALLBACK = 14
    const val TOURNAMENT_FINAL_ROUND_MAX = 14

    // The top round a tournament starts at: roundsToFinal = floor(log2(enteredDecks - 1)) + 1,
    // finalRound = roundCount - 1 + roundsToFinal, clamped to [1, MAX]. Returns FALLBACK when
    // either input is missing or out of range.
    fun computeFinalRound(enteredDecks: Long?, roundCount: Int?): Int =
        if (enteredDecks == null || roundCount == null || enteredDecks <= 1 || roundCount < 1) {
            TOURNAMENT_FINAL_ROUND_FALLBACK
        } else {
            // This is the bit length of enteredDecks - 1. Example: 9 decks gives 8 with bit length
            // 4, so roundCount 2 yields final round 5.
            val roundsToFinal = 64 - java.lang.Long.numberOfLeadingZeros(enteredDecks - 1)
            (roundCount - 1 + roundsToFinal).coerceIn(1, TOURNAMENT_FINAL_ROUND_MAX)
        }

    // Hours until the epoch `at` (ms), rounded to the nearest hour (+30min).
    // Returns -1 when already past or when `at` is missing.
    fun hoursUntil(at: Long?, now: Long): Int = when {
        // The half-hour offset rounds to the nearest hour: 90 minutes gives (5,400,000 +
        // 1,800,000) / 3,600,000 = 2. A zero gap counts as past.
        at != null && (at - now) > 0L -> ((at - now + 1_800_000L) / 3_600_000L).toInt()
        at != null -> -1
        else -> -1
    }

    // Projects the current round: roundTrue when known, otherwise round advanced by one
    // while the next round is still in the future.
    fun projectRound(info: TournamentInfo, now: Long): Long? {
        info.roundTrue?.let { return it }
        val storedRound = info.round ?: return null
        val round = storedRound
        val nextAt = info.nextRoundAt
        val phase = info.phase
        // Any phase advances when nextAt is strictly after now; nextAt equal to now keeps the
        // stored round.
        return when {
            phase == "running" && nextAt != null && nextAt > now -> round + 1
            nextAt != null && nextAt > now -> round + 1
            phase != "executing" && nextAt != null && nextAt < now -> round
            else -> round
        }
    }
}
