package app.ui2

import app.animation.ForwardingFunction2
import app.tensor.SeekType
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ScanEventDispatcher(
    val shouldRunAction: Boolean,
    val action: Function0<Unit>,
    val seekHandler: ForwardingFunction2,
    val state: Int,
    val type: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Type 0 maps to START and any other value maps to FINISH. When shouldRunAction is true,
        // the action runs instead and no seek happens.
        when (type) {
            0 -> {
                if (shouldRunAction) action() else seekHandler.invoke(SeekType.START, state)
            }
            else -> {
                if (shouldRunAction) action() else seekHandler.invoke(SeekType.FINISH, state)
            }
        }
    }
}
