/*
 * When a drag starts, maps the touch x, measured from offset, into 0..scale. It stores that
 * position in the shared FloatRef for later drag events and reports it scaled to 0..144, capped at
 * maxValue.
 */
package app.cardimage

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class DragPositionLambda(
    private val state: Ref.FloatRef,
    private val offset: Float,
    private val scale: Float,
    private val maxValue: Int,
    private val onValue: (Int) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        val x = position.x - offset
        val clamped = x.coerceIn(0f, scale)
        state.element = clamped
        onValue((clamped / scale * 144f).roundToInt().coerceIn(0, maxValue))
    }
}
