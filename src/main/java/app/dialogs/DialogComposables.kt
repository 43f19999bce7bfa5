package app.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** The dialogs' rows, called with the caller's composer (their restart lambda is app.wallet.ComposableDelegate). */
object DialogComposables {
    /** An option of a dialog: [label] over [description]; a click calls [onClick] while [enabled], and a disabled option is muted. */
    @Suppress("UNCHECKED_CAST")
    fun optionRow(label: String, description: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(12.dp, 8.dp)) {
                Text(label, color = if (enabled) ThemeColors.text() else ThemeColors.textMuted())
                if (description.isNotEmpty()) Text(description, color = ThemeColors.textMuted(), fontSize = 12.sp)
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
