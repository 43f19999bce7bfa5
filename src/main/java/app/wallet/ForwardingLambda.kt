/*
 * Wraps three stored arguments into a composable lambda that passes them, with the composer, to
 * one of three ComponentsKt functions chosen by kind: 0, 1, or any other value, which goes to
 * LabeledText.
 */
package app.wallet

import app.ui4.ComponentsKt
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class ForwardingLambda(
    val tag: String,
    val isActive: Boolean,
    val onSelect: () -> Unit,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 of changedFlags is set before the value goes through K.q_2.N, so 4 becomes 5, and
        // the incoming p2 is never read.
        K.q_2.N(changedFlags or 1).let {
            when (kind) {
                0 -> ComponentsKt.drawSelectableChip(
                    tag, isActive, onSelect, p1, it
                )
                1 -> ComponentsKt.renderTitle(
                    tag, isActive, onSelect, p1, it
                )
                else -> ComponentsKt.LabeledText(
                    tag, isActive, onSelect, p1, it
                )
            }
        }
    }
}
