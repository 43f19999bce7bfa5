package u

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** R8's name for foundation.gestures' tap detector: no double-tap handler given, then the tap handler. */
suspend fun PointerInputScope.d(onDoubleTap: ((Offset) -> Unit)?, onTap: (Offset) -> Unit) =
    detectTapGestures(onDoubleTap = onDoubleTap, onTap = onTap)
