/*
 * Wraps handler in a zero-argument function object that calls it only when hasLabel is true and
 * returns Unit either way, so the handler's own result is always dropped.
 */
package app.wallet

import kotlin.jvm.internal.Lambda

// Runs the handler only when the flag is set
class ConditionalAction(
    val hasLabel: Boolean,
    val handler: () -> Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                if (hasLabel) {
                    handler()
                }
                return Unit
            }
            else -> {
                if (hasLabel) {
                    handler()
                }
                return Unit
            }
        }
    }
}
