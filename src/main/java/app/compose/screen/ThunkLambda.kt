/*
 * A zero-argument wrapper that calls block.invoke() and returns its result. Every kind value,
 * including values outside 0 to 3, makes the same call.
 */
package app.compose.screen

import app.compose.LayoutFactory
import kotlin.jvm.internal.Lambda

class ThunkLambda(
    val block: LayoutFactory,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { block.invoke() }
            1 -> { block.invoke() }
            2 -> { block.invoke() }
            3 -> { block.invoke() }
            else -> { block.invoke() }
        }
    }
}
