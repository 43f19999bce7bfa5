/*
 * Turns a horizontal drag position into a slider value. It records the adjusted offset in a shared
 * float ref, then passes the current callback a continuous value for kind 0 or a stepped value for
 * any other kind.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import app.history.util.FloatMath
import app.ui.BidComposables

class SliderDragAction(
    private val offsetRef: Ref.FloatRef,
    private val min: Float,
    private val max: Float,
    private val valueState: MutableState<Function1<Float, Unit>>,
    private val lowerBound: Int,
    private val upperBound: Int,
    private val kind: Int
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        // The offset is measured from min before FloatMath.clamp bounds it by 0 and max; for
        // example, x 50 with min 16 gives 34.
        val v = FloatMath.clamp(offset.x - min, 0.0f, max)
        offsetRef.element = v
        when (kind) {
            // The callback is read from the state on every drag, so replacing it takes effect
            // without a new action.
            0 -> valueState.value.invoke(
                BidComposables.positionToValue(
                    min,
                    max,
                    lowerBound,
                    upperBound,
                    offset.x
                )
            )
            else -> valueState.value.invoke(
                BidComposables.positionToStepValue(
                    min,
                    max,
                    lowerBound,
                    upperBound,
                    offset.x
                )
            )
        }
    }
}
