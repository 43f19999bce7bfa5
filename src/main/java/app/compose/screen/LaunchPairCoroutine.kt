/*
 * A suspending body that, once started with a CoroutineScope, launches a LaunchSessionCoroutine
 * and a CombineStateCoroutine in that scope over the same pointer scope and controller. create
 * stores the scope in label on a fresh instance, which invoke then runs.
 */
package app.compose.screen

import C.n0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

class LaunchPairCoroutine(
    @JvmField val scope: PointerInputScope,
    @JvmField val controller: n0_2,
    continuation: Continuation<Any?>?,
) : X3.j_2(2, continuation),
    Function2<Any?, Any?, Any?> {
    // Holds the receiving coroutine scope handed to create.
    @JvmField
    var label: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        continuation: Continuation<*>,
    ): Continuation<Unit> =
        LaunchPairCoroutine(scope, controller, continuation as Continuation<Any?>).apply {
            this.label = value
        }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as LaunchPairCoroutine).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(o: Any?): Any? {
        a.a_2.G0(o)
        val coroutineScope = this.label as CoroutineScope
        // CoroutineStart.UNDISPATCHED runs each child at once in the caller's thread up to its
        // first suspension, so the session body starts first. Only the second Job is returned.
        coroutineScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = LaunchSessionCoroutine(scope, controller, null) as suspend CoroutineScope.() -> Unit,
        )
        return coroutineScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = CombineStateCoroutine(scope, controller, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
