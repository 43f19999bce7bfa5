/*
 * A suspending body that gives the pointer scope and four objects built from the controller, among
 * them a StateCallbackLambda of kind 0, to u.L_2.d and waits for that call. create makes a fresh
 * instance for each start, and invoke runs it with Unit. label drives resumption: 0 on the first
 * run and 1 after resuming.
 */
package app.compose.screen

import C.b_2
import C.j0_2
import C.n0_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CombineStateCoroutine(
    @JvmField val scope: PointerInputScope,
    @JvmField val controller: n0_2,
    continuation: Continuation<Any?>?,
) : X3.j_2(2, continuation),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        continuation: Continuation<*>,
    ): Continuation<Unit> = CombineStateCoroutine(scope, controller, continuation as Continuation<Any?>)

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as CombineStateCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                a.a_2.G0(o)
                // label is set before the call, so a resume after suspension enters branch 1
                // instead of repeating the setup.
                label = 1
                val playbackStateFlow = StateCallbackLambda(controller, 0)
                val playbackInfoFlow = j0_2(controller, 0)
                val mediaFlow = j0_2(controller, 1)
                val controllerEventFlow = b_2(1, controller)

                val combined =
                    u.L_2.d(
                        scope,
                        playbackStateFlow,
                        playbackInfoFlow,
                        mediaFlow,
                        controllerEventFlow,
                        this,
                    )
                // COROUTINE_SUSPENDED is passed up unchanged, and the result then arrives through
                // resumption.
                if (combined === coroutineSuspended) {
                    return coroutineSuspended
                }
                Unit
            }

            // Resumed after the suspended call.
            1 -> {
                a.a_2.G0(o)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
