/*
 * A two-argument function object with three behaviours selected by kind. Kind 0 replays
 * BidComposables.rowHeight. Kind 1 handles horizontal drag events for a slider. Any other kind
 * replays TournamentScreens.RegisterScreen. The meaning of step depends on kind: the composable
 * kinds use it as the changed mask, and kind 1 uses it as the largest value allowed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardimage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import tournament.TournamentWindow
import tournament.TournamentWindow2
import app.ui.BidComposables
import app.ui2.TournamentScreens
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SliderChangeHandler(
    private val value: Any?,
    private val callback: Any?,
    private val maxValue: Float,
    private val step: Int,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    /**
     * The drag-handler form always builds kind 1, storing the shared offset holder as value and
     * the change callback as callback.
     */
    constructor(dragOffset: Ref.FloatRef, maxValue: Float, step: Int, onValueChange: (Int) -> Unit) :
        this(dragOffset, onValueChange, maxValue, step, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> BidComposables.rowHeight(value as String, callback as (String) -> Unit, maxValue, first as Composer, updateChangedFlags(step or 1))
            1 -> {
                val change = first as PointerInputChange
                val dragAmount = second as Offset
                // Consuming the change marks the event as used, so other pointer handlers treat it
                // as already handled.
                change.consume()
                val dragOffset = value as Ref.FloatRef
                // The offset builds up across drag events and is held within the track's width, so
                // dragging past either end does not build up hidden overshoot.
                dragOffset.element = (dragAmount.x + dragOffset.element).coerceIn(0f, maxValue)
                // Scale the clamped offset onto 0..144, then clamp to the allowed upper bound
                val newValue = (dragOffset.element / maxValue * 144f).roundToInt().coerceIn(0, step)
                (callback as (Int) -> Unit).invoke(newValue)
            }
            else -> TournamentScreens.RegisterScreen(value as TournamentWindow?, callback as TournamentWindow2?, maxValue, first as Composer, updateChangedFlags(step or 1))
        }
    }
}
