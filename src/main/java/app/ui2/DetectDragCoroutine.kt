/*
 * Sets up drag handling on a pointer input scope by passing a start handler and a drag handler,
 * both built from the same offset, size, state and shared start position, to a helper.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectDragCoroutine(
    offset: Float,
    x: Float,
    width: Int,
    height: Int,
    itemIndex: MutableState<Boolean?>?,
) {
    // Shared between the start and drag handlers
    val startX = kotlin.jvm.internal.Ref.FloatRef()
    u.L_2.e(
        this,
        DragStartLambda(startX, offset, x, itemIndex, width, height, 0),
        DragLambda(startX, x, offset, itemIndex, width, height, 0),
    )
}
