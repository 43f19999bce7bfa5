package u

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/** R8-merged statics of foundation.gestures' detectors, with the scope first. */
object L_2 {
    /** scope.detectDragGestures(onDragStart, onDrag = onDrag). */
    @JvmStatic
    suspend fun e(
        scope: PointerInputScope, onDragStart: (Offset) -> Unit, onDrag: (PointerInputChange, Offset) -> Unit,
    ) = scope.detectDragGestures(onDragStart = onDragStart, onDrag = onDrag)
}
