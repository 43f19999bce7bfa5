package app.ui2

import app.compose.screen.DispatchingFunctionAdapter
import tournament.TournamentWindow2

/** Closure that passes CURRENT or UPCOMING, chosen by [kind], to [callback]. */
private class ScheduleSelector(
    private val callback: DispatchingFunctionAdapter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only kind 0 selects CURRENT. Every other value, including negatives, selects UPCOMING.
        when (kind) {
            0 -> callback(TournamentWindow2.CURRENT)
            else -> callback(TournamentWindow2.UPCOMING)
        }
    }
}
