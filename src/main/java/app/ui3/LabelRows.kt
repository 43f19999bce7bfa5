package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The other form of app.ui4's showLabelRow (ContentBlock2 kind 1, its parameters in that order): the
 * label as plain text in its colour (packed as a Long), tappable and full strength only while enabled.
 */
@Composable
fun showLabelRowAlt(text: String, enabled: Boolean, onClick: () -> Unit, color: Long, modifier: Modifier) {
    val shown = Color(color.toULong())
    Text(
        text,
        modifier.clickable(enabled = enabled, onClick = onClick).padding(horizontal = 8.dp, vertical = 6.dp),
        color = if (enabled) shown else shown.copy(alpha = 0.4f),
        fontWeight = FontWeight.Bold,
    )
}
