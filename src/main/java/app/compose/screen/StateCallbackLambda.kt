/*
 * Pointer callbacks that forward to the controller: kind 0 passes an Offset's a_3 to controller.c,
 * and any other kind passes m0.r_2.h of a PointerInputChange to controller.f.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose.screen

import C.n0_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.runtime.InternalComposeApi

class StateCallbackLambda(
    @JvmField val controller: n0_2,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val insets = p1 as Offset
                controller.c(insets.a_3)
                Unit
            }
            else -> {
                val result = p1 as PointerInputChange
                val player = m0.r_2.h(result, false)
                controller.f(player)
                // The change is consumed after the controller has seen it, whatever the controller
                // does.
                result.consume()
                Unit
            }
        }
}
