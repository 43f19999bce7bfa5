package app.cardimage

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/** The horizontal-drag handler beside DragPositionLambda: moves the shared track position by the drag. */
class DragEndLambda(
    private val state: Ref.FloatRef,
    private val scale: Float,
    private val maxValue: Int,
    private val onValue: (Int) -> Unit,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        state.element = (state.element + dragAmount).coerceIn(0f, scale)
        onValue((state.element / scale * 144f).roundToInt().coerceIn(0, maxValue))
    }
}
