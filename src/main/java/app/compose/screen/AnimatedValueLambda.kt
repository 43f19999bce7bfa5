/*
 * Five behaviours chosen by kind, each casting size, state and holder to different types. Kind 0
 * draws the ImageBitmap in state with the c0.j_2 in holder. Kind 1 launches an animation of state
 * toward size from a disposable effect. Kind 2 adds a number to the offset held in a MutableState.
 * Kind 3 advances an animation state by one frame and reports the change. Any other kind clamps a
 * value and passes the unused part to a ScrollScope. Kind and argument types must match, or the
 * casts throw.
 */
package app.compose.screen

import I.h1_2
import I.i1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.foundation.gestures.ScrollScope

class AnimatedValueLambda(
    @JvmField val size: Float,
    @JvmField val state: Any?,
    @JvmField val holder: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    constructor(
        state: Any?,
        size: Float,
        holder: Any?,
        kind: Int,
    ) : this(size, state, holder, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val drawScope = p1 as r0.F
                drawScope.a()
                val drawContext = drawScope.a_3.b
                // previousSize is handed back to drawContext.C after the image is drawn, so the
                // drawContext calls before and after drawing form a pair, and the drawing must
                // stay between them.
                val previousSize = drawContext.p()
                drawContext.o().m()
                val transform = drawContext.b as Z.f_2
                transform.A(size, 0f)
                val origin = b0.c_2.b
                val canvas = (transform.b as C.N0).o()
                canvas.i(b0.c_2.d(origin), b0.c_2.e(origin))
                canvas.j()
                canvas.i(-b0.c_2.d(origin), -b0.c_2.e(origin))
                // IconDrawLambda kind 0 builds this lambda with radius as size, the handle image
                // as state and a c0.j_2 colour filter as holder.
                e0.e_2.Y(
                    drawScope,
                    state as ImageBitmap,
                    holder as c0.j_2,
                )
                drawContext.o().k()
                drawContext.C(previousSize)
                Unit
            }

            1 -> {
                p1 as DisposableEffectScope
                val animatable = state as s.c_2
                val current = (animatable.e.value as Number).toFloat()
                val target = size
                if (current != target) {
                    val animateTo = h1_2(animatable, target, null)
                    (holder as CoroutineScope).launch(
                        block = animateTo as suspend CoroutineScope.() -> Unit,
                    )
                }
                i1_2()
            }

            2 -> {
                val delta = (p1 as Number).toFloat()
                val dragState = holder as MutableState<Any?>
                val value = dragState.value as N4.d_2
                // A delta is dropped unless the stored value is an N4.a_2 whose a is the very same
                // object as state's a. Example: b 120, delta 30 and size 100 give offset 150, and
                // O0 is called with 1.5. A new N4.a_2 is written so the MutableState sees a
                // changed value.
                if (value is N4.a_2) {
                    if (value.a === (state as N4.O_2).a) {
                        val offset = value.b + delta
                        val index = g4.a_2.O0(offset / size)
                        dragState.value = N4.a_2(value.a, offset, index)
                    }
                }
                Unit
            }

            3 -> {
                // Advances the animation to the frame time and passes the value change on.
                val timeNanos = (p1 as Number).toLong()
                val animationState = state as u.l1
                // Long.MIN_VALUE marks a first frame, and storing the frame time makes its elapsed
                // time zero.
                if (animationState.b == Long.MIN_VALUE) {
                    animationState.b = timeNanos
                }
                val currentValue = animationState.e
                val initialVector = s.m_2(currentValue)
                val targetVector = u.l1.f
                val duration =
                    if (size == 0f) {
                        animationState.a_3.b(
                            s.m_2(currentValue),
                            targetVector,
                            animationState.c,
                        )
                    } else {
                        // Elapsed nanoseconds are divided by size and rounded, so 16000000 elapsed
                        // with size 1000000 gives 16. A NaN quotient, such as one from a NaN size,
                        // raises instead of rounding.
                        val scaled = ((timeNanos - animationState.b) / size).toDouble()
                        if (scaled.isNaN()) {
                            throw IllegalArgumentException("Cannot round NaN value.")
                        }
                        Math.round(scaled)
                    }

                val newValue =
                    (
                        animationState.a_3.f(
                            duration,
                            initialVector,
                            targetVector,
                            animationState.c,
                        ) as s.m_2
                    ).a

                animationState.c =
                    animationState.a_3.m(
                        duration,
                        initialVector,
                        targetVector,
                        animationState.c,
                    ) as s.m_2

                animationState.b = timeNanos

                // The change is the old value minus the new one, so e going from 10 to 7 hands 3
                // to the holder callback.
                val deltaTime = animationState.e - newValue
                animationState.e = newValue

                (holder as Function1<Float, Any?>).invoke(deltaTime)
                Unit
            }

            else -> {
                val floatAnimationSpec = p1 as s.j_2
                val value =
                    if (size > 0f) {
                        i3.i.h(
                            (floatAnimationSpec.e.value as Number).toFloat(),
                            size,
                        )
                    } else if (size < 0f) {
                        i3.i.e(
                            (floatAnimationSpec.e.value as Number).toFloat(),
                            size,
                        )
                    } else {
                        0f
                    }

                val consumed = state as kotlin.jvm.internal.Ref.FloatRef
                val delta = value - consumed.element

                // floatAnimationSpec.a() runs when the scroll scope returns something other than
                // delta, or when clamping changed the raw value. Example: value 40 with consumed
                // 30 gives delta 10. If a(10) returns 10 and the raw value was also 40, a() is not
                // called.
                if (delta != (holder as ScrollScope).a(delta) || value != (floatAnimationSpec.e.value as Number).toFloat()) {
                    floatAnimationSpec.a()
                }

                // consumed grows by the whole delta even when a() ran, so the next call dispatches
                // only what is new.
                consumed.element += delta
                Unit
            }
        }
}
