package app.wallet

import app.animation.TrackedItemHandler
import app.market.UserEvent
import kotlin.jvm.internal.Lambda

// Every kind runs the same action with its argument.
class ActionRunner(
        val action: TrackedItemHandler,
        val argument: UserEvent,
        val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * kind is never read, so every instance only calls action with argument.
     */
    override fun invoke() {
        action.invoke(argument)
    }
}
