package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.ui2.CardItemLambda

/**
 * One card's tile: its title over its subtitle in [color], outlined in that colour when [selected].
 * Written from its one caller, the restart lambda CardItemLambda.
 */
@Composable
fun CardItem(title: String, subtitle: String, modifier: Modifier = Modifier, color: Color, selected: Boolean) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = color.copy(alpha = 0.12f),
        border = if (selected) BorderStroke(2.dp, color) else null,
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(title, color = color, style = MaterialTheme.typography.titleSmall)
            Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** [CardItem] in its compiled form (the colour as its packed Long; defaults bit 4: no modifier given); CardItemLambda replays it. */
fun CardItem(title: String, subtitle: String, modifier: Modifier, color: Long, selected: Boolean, composer: Composer, changed: Int, defaults: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0303)
    composeIn(scope) { CardItem(title, subtitle, if (defaults and 4 != 0) Modifier else modifier, Color(color.toULong()), selected) }
    scope.endRestartGroup()?.updateScope(CardItemLambda(title, subtitle, modifier, color, selected, changed, defaults))
}
