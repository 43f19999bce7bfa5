package app.gestures

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.geometry.Timestamp
import app.offsets.OffsetUtils

/** Gesture detectors in the form the files call them, positions handed on as [Timestamp]s. */
object FlowUtils {
    /** Detects taps (and double taps when [onDoubleTap] is given) until the pointer input is cancelled. */
    suspend fun collectAtIndex(scope: PointerInputScope, onDoubleTap: ((Timestamp) -> Unit)?, onTap: (Timestamp) -> Unit) {
        scope.detectTapGestures(
            onDoubleTap = onDoubleTap?.let { handler -> { offset: Offset -> handler(offset.timestamp()) } },
            onTap = { offset -> onTap(offset.timestamp()) },
        )
    }

    private fun Offset.timestamp() = Timestamp(OffsetUtils.pack(x, y))
}
