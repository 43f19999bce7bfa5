package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens

/** One side of a segmented choice (the SOL/SKR pick, ActionContentLambda kind 0): its label centred, filled in the accent colour while selected; the label's text is the theme's label size, one line tall, so that it fits the 16 dp chip SideSelector gives it. */
@Composable
fun StyledLabel(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val shape = RoundedCornerShape(8)
    Box(
        modifier.clip(shape).background(if (selected) ThemeColors.accent() else ThemeColors.chip(), shape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = if (selected) ThemeColors.background() else ThemeColors.text(), fontSize = ThemeDimens.labelFontSize, lineHeight = ThemeDimens.labelFontSize, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}
