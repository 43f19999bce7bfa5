/*
 * Restart block that redraws a badge by calling drawBadge again with its stored count, modifier
 * and changed flags.
 */
package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class BadgeLambda(
    val badgeCount: Int?,
    val modifier: Modifier?,
    val changed: Int,
    val switchingField: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // All three variants make the same call, so switchingField only records which exit of
        // drawBadge created the block; changed is passed with bit 0 set through K.q_2.N.
        when (switchingField) {
            0 -> {
                val flags = K.q_2.N(changed or 1)
                drawBadge(badgeCount, modifier!!, composer, flags)
            }
            1 -> {
                val flags = K.q_2.N(changed or 1)
                drawBadge(badgeCount, modifier!!, composer, flags)
            }
            else -> {
                val flags = K.q_2.N(changed or 1)
                drawBadge(badgeCount, modifier!!, composer, flags)
            }
        }
        return Unit
    }
}
