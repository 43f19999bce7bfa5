package app.ui2

import app.tensor.SeekType
import tournament.TournamentRounds
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator

/**
 * Closure that runs [fallback] when [useFallback] is set. Otherwise, if [position] is present,
 * it passes START or FINISH (chosen by [kind]) and the computed index, never below zero, to [onResult].
 */
private class MarkerLookupAction(
    private val useFallback: Boolean,
    private val fallback: () -> Unit,
    private val position: Long?,
    private val windowMs: Long,
    private val onResult: (SeekType, Int) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (useFallback) {
            fallback()
        } else {
            // A null position ends the call silently, so onResult is never invoked.
            val d = position ?: return
            val totalHours = TournamentRounds.hoursUntil(d, windowMs)
            // A negative index is clamped to 0. For example, -3 becomes 0, and 5 stays 5.
            val bucket = PredictionCalculator.hourIndex(d, totalHours).takeIf { it >= 0 } ?: 0
            // Only kind 0 yields START. Any other value yields FINISH.
            val st = when (kind) {
                0 -> SeekType.START; else -> SeekType.FINISH
            }
            onResult(st, bucket)
        }
    }
}
