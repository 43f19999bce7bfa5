package app.animation

import androidx.compose.foundation.layout.height
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A choice chip: [label], filled while [selected], [onClick] on a tap while [enabled]; [compact] makes it 28 dp high. */
@Composable
private fun LabelChip(label: String, enabled: Boolean, selected: Boolean, onClick: () -> Unit, modifier: Modifier, compact: Boolean) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, maxLines = 1) },
        modifier = if (compact) modifier.height(28.dp) else modifier,
        enabled = enabled,
    )
}

/** The choice chip (LabelChip) in a compiled caller's composition (ParamForwardLambda restarts it). */
fun LabelRow(label: String, enabled: Boolean, selected: Boolean, onClick: () -> Unit, modifier: Modifier, compact: Boolean, composer: Composer, changed: Int) =
    composeIn(composer) { LabelChip(label, enabled, selected, onClick, modifier, compact) }
