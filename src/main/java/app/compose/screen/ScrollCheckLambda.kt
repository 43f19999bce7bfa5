/*
 * Answers whether the scroller can move back (type 0: offset above zero) or forward (other types:
 * offset below its maximum).
 */
package app.compose.screen

import kotlin.jvm.internal.Lambda

class ScrollCheckLambda(
    private val owner: ScrollerState,
    private val checkType: Int // 0 -> offset > 0, else -> offset < máximo
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (checkType) {
            0 -> this.owner.offset.floatValue() > 0.0f
            else -> owner.offset.floatValue() < owner.maxOffset.floatValue()
        }
    }
}
