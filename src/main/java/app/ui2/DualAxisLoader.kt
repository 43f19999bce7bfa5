/*
 * Builds two drag handlers from the same start point, state and grid size, with X and Y swapped
 * between them, and suspends in ParallelUtils.runBoth until it returns.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.input.CoroutineScope2
import app.util.ParallelUtils
import kotlin.jvm.internal.Ref

/** Passes a [SliderDragAction] and a [DragLambda], which share one reference, to [ParallelUtils.runBoth]. */
suspend fun CoroutineScope2.DualAxisLoader(
    startX: Float, startY: Float, state: MutableState<(Float) -> Unit>, columns: Int, rows: Int
) {
    // Both constructors get this one mutable holder, so a write by either handler is visible to
    // the other.
    val dragY = Ref.FloatRef()
    val startYOffset = SliderDragAction(dragY, startX, startY, state, columns, rows, 1)
    val endYOffset = DragLambda(dragY, startY, startX, state, columns, rows, 1)
    ParallelUtils.runBoth(this, startYOffset, endYOffset)
}
