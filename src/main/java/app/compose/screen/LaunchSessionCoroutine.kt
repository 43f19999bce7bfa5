/*
 * A suspending body that passes the pointer scope and a k0_2 built from the controller to u.T_2.f
 * and waits for it. It resumes through label in the same way as CombineStateCoroutine.
 */
package app.compose.screen

import C.k0_2
import C.n0_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class LaunchSessionCoroutine(
    @JvmField val scope: PointerInputScope,
    @JvmField val controller: n0_2,
    continuation: Continuation<Any?>?,
) : X3.j_2(2, continuation),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * Each start gets a fresh instance, so label begins at 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        continuation: Continuation<*>,
    ): Continuation<Unit> = LaunchSessionCoroutine(scope, controller, continuation as Continuation<Any?>)

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as LaunchSessionCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                a.a_2.G0(o)
                // label moves to 1 before the call, so a resume lands in branch 1 and does not
                // build a second k0_2.
                label = 1
                val k0Provider = k0_2(controller, null)
                val combined =
                    u.T_2.f(
                        scope,
                        k0Provider,
                        this,
                    )
                // Returning COROUTINE_SUSPENDED tells the caller to wait, and any other result
                // finishes the body with Unit.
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
