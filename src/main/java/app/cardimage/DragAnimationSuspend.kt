package app.cardimage

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class DragAnimationSuspend(
    private val offset: Float,
    private val scale: Float,
    private val maxValue: Int,
    private val onValue: (Int) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Shared between the start and drag handlers to track the current position on the track.
        val ref = Ref.FloatRef()
        // The start handler reports the touch point at once, so a drag that begins anywhere on the
        // track first jumps to that position.
        scope.detectHorizontalDragGestures(
            onDragStart = DragPositionLambda(ref, offset, scale, maxValue, onValue),
            onHorizontalDrag = DragEndLambda(ref, scale, maxValue, onValue),
        )
    }
}
