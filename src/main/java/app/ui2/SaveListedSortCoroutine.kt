/*
 * Waits until the draggable layout scope is ready, then saves the current listed sort axis, by
 * enum name, and its direction into the private gms_bid_listed_sort preferences file.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.compose.DraggableLayoutScope
import kotlinx.coroutines.CoroutineScope

class SaveListedSortCoroutine(
    private val flow: DraggableLayoutScope,
    private val context: Context,
    private val axisFlow: MutableState<SortAxis>,
    private val descendingFlow: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.awaitReady()
        // Both states are read after the wait, so the saved values are those current when the
        // layout becomes ready, not when the coroutine started.
        val axisName = axisFlow.value.name
        val descending = descendingFlow.value
        context.getSharedPreferences("gms_bid_listed_sort", Context.MODE_PRIVATE).edit()
            .putString("listed_axis", axisName)
            .putBoolean("listed_desc", descending)
            .apply()
    }
}
