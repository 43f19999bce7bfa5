package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** The checkable chip of the option lists, called with the caller's composer. */
object CheckableChipKt {
    /** A chip with [label] over [subtitle], outlined in the accent while [checked]; a click calls [onClick]. */
    @Suppress("UNCHECKED_CAST")
    fun checkableChip(label: String, subtitle: String, checked: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val tint = if (checked) ThemeColors.accent() else ThemeColors.textMuted()
            Column(Modifier.border(1.dp, tint, RoundedCornerShape(10.dp)).toggleable(checked, role = Role.Checkbox) { onClick() }.padding(10.dp, 5.dp)) {
                Text(label, color = if (checked) ThemeColors.accent() else ThemeColors.text())
                if (subtitle.isNotEmpty()) Text(subtitle, color = ThemeColors.textMuted())
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
