package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeShapes
import xyz.elmetor.gibmemestrategist.schemes.ThemeTypography

/**
 * One entry of DualTextRow: the label with its caption beside the value, the value in [color] (a
 * packed colour) and, when [flag] is set, on a faint tint of it. A non-null [content] makes the
 * entry clickable.
 */
@Composable
fun drawHighlightedText(
    label: String,
    value: String,
    color: Long,
    modifier: Modifier,
    caption: String,
    flag: Boolean = true,
    content: (() -> Unit)? = null,
) {
    val accent = Color(color.toULong())
    val background = if (flag) accent.copy(alpha = 0.15f) else ThemeColors.surface
    val clickable = if (content != null) Modifier.clickable(onClick = content) else Modifier
    Row(
        modifier = modifier.background(background, ThemeShapes.card).then(clickable).padding(6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(label, color = ThemeColors.onSurface)
            if (caption.isNotEmpty()) Text(caption, color = ThemeColors.onSurface.copy(alpha = 0.6f))
        }
        Text(value, color = accent, fontWeight = ThemeTypography.strongWeight)
    }
}
