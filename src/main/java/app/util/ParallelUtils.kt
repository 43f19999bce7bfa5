package app.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/** DualAxisLoader's helper: one drag detector that runs both of a slider's handlers (the press, then each move). */
object ParallelUtils {
    suspend fun runBoth(scope: PointerInputScope, onDragStart: (Offset) -> Unit, onDrag: (PointerInputChange, Offset) -> Unit) =
        u.L_2.e(scope, onDragStart, onDrag)
}
