package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** A full-width row with its amount label (ActionContentLambda's other kind), tappable while enabled, muted otherwise. */
@Composable
fun AmountRow(label: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Row(modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = if (enabled) ThemeColors.text() else ThemeColors.textMuted(), fontWeight = FontWeight.Bold)
    }
}

/** A bordered chip (ComposeWrapperLambda kind 0): its text in its colour (packed as a Long), the border in the accent; tappable and full strength only while enabled. */
@Composable
fun showAlert(text: String, color: Long, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, accent: AccentPreset) {
    val shape = RoundedCornerShape(8.dp)
    val shown = Color(color.toULong())
    Box(
        modifier.clip(shape).border(1.dp, if (enabled) accent else accent.copy(alpha = 0.4f), shape).clickable(enabled = enabled, onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = if (enabled) shown else shown.copy(alpha = 0.4f), fontWeight = FontWeight.Bold)
    }
}
