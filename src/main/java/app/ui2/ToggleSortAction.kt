/*
 * Flips the view model's mutableSort between POINTS and PROFIT when one of two sort buttons is
 * pressed. Mode 0 acts only while sortState is not POINTS, and any other mode acts only while it
 * is not PROFIT.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import championship.ResultMode

class ToggleSortAction(
    private val viewModel: GmsViewModel,
    private val sortState: MutableState<ResultMode>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                if (sortState.value != ResultMode.POINTS) {
                    val h = viewModel.mutableSort
                    val current = h.value
                    // For example, if mutableSort is POINTS it becomes PROFIT; any other value
                    // becomes POINTS.
                    h.value = if (current == ResultMode.POINTS) ResultMode.PROFIT else ResultMode.POINTS
                }
            }
            else -> {
                if (sortState.value != ResultMode.PROFIT) {
                    val h = viewModel.mutableSort
                    val current = h.value
                    // This is the same flip written the other way: PROFIT becomes POINTS, and
                    // POINTS becomes PROFIT.
                    h.value = if (current != ResultMode.POINTS) ResultMode.POINTS else ResultMode.PROFIT
                }
            }
        }
    }
}
