@file:Suppress("UNCHECKED_CAST")

package app.animation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** [content] in its compiled form as a composable lambda. */
internal fun slot(content: (Composer, Int) -> Unit): @Composable () -> Unit = { content(currentComposer, 0) }

/**
 * A button labelled [title] after its leading [content], in the compiled form [ActionLambda]
 * (kind 0) replays: [textColor] is its label's colour and [containerColor] its fill; bits 0x20 and
 * 0x40 of [mask] leave them at the material defaults (guess: which colour is which).
 */
fun labelledButton(
    title: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier, content: (Composer, Int) -> Unit,
    textColor: Color, containerColor: Color, composer: Composer, changed: Int, mask: Int,
) {
    val scope = composer.startRestartGroup(0x5A3C_0202)
    composeIn(scope) {
        val defaults = ButtonDefaults.buttonColors()
        val colors = ButtonDefaults.buttonColors(
            containerColor = if (mask and 0x40 == 0) containerColor else defaults.containerColor,
            contentColor = if (mask and 0x20 == 0) textColor else defaults.contentColor,
        )
        Button(onClick, modifier, enabled, colors = colors) {
            slot(content)()
            Spacer(Modifier.width(6.dp))
            Text(title)
        }
    }
    scope.endRestartGroup()?.updateScope(ActionLambda(title, enabled, onClick, modifier, content, textColor, containerColor, changed, mask) as (Composer, Int) -> Unit)
}
