package app.cardimage

import androidx.compose.ui.geometry.Offset
import kotlin.math.roundToInt

class ScrubPositionLambda(
    private val offset: Float,
    private val scale: Float,
    private val maxValue: Int,
    private val onValue: (Int) -> Unit,
) : (Offset) -> Unit {
    /**
     * scale must be above zero. For example, scale 288 and dx 144 give 72, and a tap past the
     * track end gives 144 before the cap.
     */
    override fun invoke(position: Offset) {
        val dx = position.x - offset
        // Maps the position on the track to 0..144, then limits it to maxValue.
        val fraction = dx.coerceIn(0f, scale) / scale
        onValue((fraction * 144f).roundToInt().coerceIn(0, maxValue))
    }
}
