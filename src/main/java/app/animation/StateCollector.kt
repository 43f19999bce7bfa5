package app.animation

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer-input block reporting drag start, drag end or cancel, and every drag step. */
fun dragInput(
    onDragStart: () -> Unit,
    onDragStop: () -> Unit,
    onDrag: (Offset) -> Unit,
): suspend PointerInputScope.() -> Unit = {
    detectDragGestures(
        onDragStart = { onDragStart() },
        onDragEnd = { onDragStop() },
        onDragCancel = { onDragStop() },
        onDrag = { _, dragAmount -> onDrag(dragAmount) },
    )
}
