package app.relocation

import androidx.compose.foundation.gestures.animateScrollBy
import app.geometry.BoundsRect
import app.layout.Coordinates
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The body of [BringIntoViewNodeImpl.bringChildIntoView]'s coroutine scope: one job scrolls the
 * node's scroll state until the child's bounds ([action], in the node's coordinates) lie within the
 * node's height, the other hands the same bounds on to the node's own responder (the hosting view).
 */
class BringIntoViewScopeBlock(
    private val node: BringIntoViewNodeImpl,
    private val childCoordinates: Coordinates,
    private val boundsProvider: () -> Any?,
    private val action: () -> BoundsRect?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        scope.launch {
            val bounds = action() ?: return@launch
            val height = node.attachedCoordinates?.layoutCoordinates?.size?.height ?: return@launch
            // Above the top: scroll up to it; below the bottom: scroll down, no further than its top.
            val delta = when {
                bounds.top < 0f -> bounds.top
                bounds.bottom > height -> minOf(bounds.bottom - height, bounds.top)
                else -> 0f
            }
            if (delta != 0f) node.scrollState.animateScrollBy(delta)
        }
        scope.launch {
            val coordinates = node.attachedCoordinates ?: return@launch
            node.responder.bringChildIntoView(coordinates, action)
        }
        return Unit
    }
}
