package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.history.util.FloatMath
import app.ui.BidComposables
import kotlin.jvm.internal.Ref

/** The slider's value at the thumb's [offset] from the track's start, in whole steps unless [kind] is 0. */
private fun sliderValue(start: Float, width: Float, lowerBound: Int, upperBound: Int, offset: Float, kind: Int): Float =
    if (kind == 0) BidComposables.positionToValue(start, width, lowerBound, upperBound, start + offset)
    else BidComposables.positionToStepValue(start, width, lowerBound, upperBound, start + offset)

/** Hands [value] to the slider's current callback, which [callback] holds (rememberUpdatedState). */
@Suppress("UNCHECKED_CAST")
private fun report(callback: MutableState<*>?, value: Float) {
    (callback?.value as? (Float) -> Unit)?.invoke(value)
}

/**
 * A slider's drag start (detectDragCoroutine): the thumb jumps to the pointer, measured from the
 * track's [start] and clamped to its [width], and the value there is reported.
 */
class DragStartLambda(
    private val offsetRef: Ref.FloatRef,
    private val start: Float,
    private val width: Float,
    private val callback: MutableState<*>?,
    private val lowerBound: Int,
    private val upperBound: Int,
    private val kind: Int,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        offsetRef.element = FloatMath.clamp(position.x - start, 0f, width)
        report(callback, sliderValue(start, width, lowerBound, upperBound, offsetRef.element, kind))
    }
}

/**
 * A slider's drag (detectDragCoroutine): the thumb moves by the drag's x, clamped to the track, and
 * the value there is reported. It takes the track's width before its start, the reverse of
 * [DragStartLambda].
 */
class DragLambda(
    private val offsetRef: Ref.FloatRef,
    private val width: Float,
    private val start: Float,
    private val callback: MutableState<*>?,
    private val lowerBound: Int,
    private val upperBound: Int,
    private val kind: Int,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        offsetRef.element = FloatMath.clamp(offsetRef.element + dragAmount.x, 0f, width)
        report(callback, sliderValue(start, width, lowerBound, upperBound, offsetRef.element, kind))
    }
}
