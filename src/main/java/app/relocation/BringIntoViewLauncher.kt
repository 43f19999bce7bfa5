package app.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches the child's request and the node's own [BringIntoViewJob] side by side in a scope;
 * returns the job of the latter.
 */
internal class BringIntoViewLauncher(
    private val node: BringIntoViewResponderNode,
    private val coordinates: LayoutCoordinates?,
    private val localRect: (() -> Rect?)?,
    private val block: () -> Rect?
) {

    fun launchIn(scope: CoroutineScope): Job {
        // This launch is not returned, so cancelling the result leaves the child's request
        // running.
        scope.launch {
            bringIntoViewChild(node, coordinates, localRect)
        }

        return scope.launch {
            BringIntoViewJob(node, block).run()
        }
    }
}
