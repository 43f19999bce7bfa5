/*
 * Runs a seek button action. When local is true, only the local action runs. Otherwise the event
 * action gets SeekType.START for kind 0 or FINISH for any other kind, along with value.
 */
package app.ui2

import app.animation.ForwardingFunction2
import app.tensor.SeekType

class StartFinishAction(
    private val local: Boolean,
    private val localAction: Function0<Unit>,
    private val eventAction: ForwardingFunction2,
    private val value: Int,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> if (local) localAction.invoke()
            else eventAction.invoke(
                SeekType.START,
                value
            )
            else -> if (local) localAction.invoke()
            else eventAction.invoke(
                SeekType.FINISH,
                value
            )
        }
    }
}
