package controls

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * A whole-number field: [label], then [value] between a minus and a plus step; each step calls
 * [onValueChange] with the value one lower or higher, kept within [minValue]..[maxValue]. Called
 * with the caller's composer (its restart lambda is app.wallet.NumberFieldComposable).
 */
@Suppress("UNCHECKED_CAST")
fun showNumberField(label: String, value: Int, onValueChange: (Int) -> Unit, modifier: Modifier, minValue: Int, maxValue: Int, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = ThemeColors.text())
            NumberStep("-", value > minValue) { onValueChange((value - 1).coerceIn(minValue, maxValue)) }
            Text(value.toString(), color = ThemeColors.text())
            NumberStep("+", value < maxValue) { onValueChange((value + 1).coerceIn(minValue, maxValue)) }
        }
    }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

@Composable
private fun NumberStep(sign: String, enabled: Boolean, onClick: () -> Unit) {
    val tint = if (enabled) ThemeColors.accent() else ThemeColors.textMuted()
    Text(sign, Modifier.border(1.dp, tint, RoundedCornerShape(8.dp)).clickable(enabled = enabled, onClick = onClick).padding(10.dp, 2.dp), color = tint)
}
