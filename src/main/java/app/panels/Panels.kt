package app.panels

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.animation.LegendItem
import app.theme.LocalAppTheme
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** A slot of a screen's block order (the layout preferences' legend items: a block or the empty item). */
typealias PanelSlot = LegendItem

/** The app theme local under the name the predict panel reads its theme id by. */
val LocalThemeSpec get() = LocalAppTheme

/** A chip that is filled while [selected]; a tap calls [onClick]. An [icon] goes before the text. */
@Composable
fun ToggleChip(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null) {
    val color = if (selected) ThemeColors.accent() else ThemeColors.text()
    Row(
        modifier.border(1.dp, if (selected) ThemeColors.accent() else ThemeColors.textMuted(), RoundedCornerShape(10.dp))
            .clickable(onClick = onClick).padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(icon, null, Modifier.size(16.dp), tint = color)
        Text(text, color = color, maxLines = 1)
    }
}
