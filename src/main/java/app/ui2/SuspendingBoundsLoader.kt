package app.ui2

import androidx.compose.runtime.MutableState
import app.input.CoroutineScope2
import app.util.FlowUtils

/** Passes a [SizeChangeCallback] for the given state and bounds to [FlowUtils.runOnScope] on this scope. */
suspend fun CoroutineScope2.SuspendingBoundsLoader(
    state: MutableState<BidStateFlow?>, startX: Float, startY: Float, columns: Int, rows: Int
) {
    // The floats and ints are copied into the callback now, so later changes to these arguments
    // are not seen.
    val action = SizeChangeCallback(state, startX, startY, columns, rows, 1)
    FlowUtils.runOnScope(this, null, action, 7)
}
