/*
 * Picks one computation by caseIndex: a projected final round for a resolved schedule, a pair of
 * threshold and tier level, or handing the input to k1 functions. Each case casts input to its own
 * type.
 */
package app.ui2

import tier.TierInfo
import tournament.FfylSchedule
import tournament.TournamentRounds
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator

private class PredictionCalcLambda(
    private val caseIndex: Int,
    private val threshold: Int,
    private val input: Any?,
) {
    suspend fun run(): Any? = when (caseIndex) {
        0 -> (input as FfylSchedule?)?.takeIf { it.isResolved }?.let { schedule ->
            schedule.finalRound?.let { F ->
                val t = schedule.endAt
                val h = TournamentRounds.hoursUntil(schedule.endAt, System.currentTimeMillis())
                val i = PredictionCalculator.hourIndex(t, h)
                // Only an hour index from 0 up to threshold extends the round. For example,
                // threshold 5, i 3 and cadence 1800 give 7200 seconds, or 4 steps, so F plus 4. A
                // null or nonpositive cadence keeps F.
                if (i >= 0 && threshold > i)
                    // remaining hours in seconds, divided by the cadence and rounded up
                    schedule.cadenceSec
                        ?.takeIf { c -> c > 0 }
                        ?.let { c -> ((threshold - i) * 3600L + c - 1) / c }
                        ?.toInt()
                        ?.let(F::plus)
                    ?: F
                else F
            }
        }
        1 -> Pair(threshold, (input as TierInfo).level)
        2 -> {
            k1.O_2.b(input as k1.O_2)
            Unit
        }
        else -> k1.Q_2.a(input as k1.Q_2)
    }
}
