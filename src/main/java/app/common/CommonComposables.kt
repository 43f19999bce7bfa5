package app.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** Shared rows, called with the caller's composer (their restart lambda is app.wallet.ComposableDelegate). */
object CommonComposables {
    /** A setting that is on or off: [label] over [description] beside a switch showing [enabled]; flipping it calls [onClick]. */
    @Suppress("UNCHECKED_CAST")
    fun toggleRow(label: String, description: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth().padding(12.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(label, color = ThemeColors.text())
                    if (description.isNotEmpty()) Text(description, color = ThemeColors.textMuted(), fontSize = 12.sp)
                }
                Switch(checked = enabled, onCheckedChange = { onClick() })
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
