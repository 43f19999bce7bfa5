@file:Suppress("UNCHECKED_CAST")

package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.animation.ActionLambda
import app.animation.composeIn
import app.animation.slot

/**
 * app.ui2.LabeledItem in the compiled form [ActionLambda] (kind 1) replays, run in a restart group
 * that it replays: bits 0x20 and 0x40 of [mask] leave the accent and the leading content at their
 * defaults (none).
 */
fun LabeledItem(
    label: String, displayValue: String, isSelected: Boolean, onClick: () -> Unit, modifier: Modifier, variant: Color,
    valueContent: (Composer, Int) -> Unit, composer: Composer, changed: Int, mask: Int,
) {
    val scope = composer.startRestartGroup(0x5A3C_0201)
    composeIn(scope) {
        app.ui2.LabeledItem(label, displayValue, isSelected, onClick, modifier,
            variant.takeIf { mask and 0x20 == 0 }, slot(valueContent).takeIf { mask and 0x40 == 0 })
    }
    scope.endRestartGroup()?.updateScope(ActionLambda(label, displayValue, isSelected, onClick, modifier, variant, valueContent, changed, mask) as (Composer, Int) -> Unit)
}
