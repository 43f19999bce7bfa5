package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Border width of the theme in force, text sizes from the standard sizes (sp), and spacing. */
object ThemeDimens {
    val borderWidth: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
    val SpacingLg: Dp get() = 16.dp
    val labelFontSize: TextUnit get() = spOf(standardSizes.secondary)
    val iconFontSize: TextUnit get() = spOf(standardSizes.body)
    val textSize: Int get() = standardSizes.body
    fun buttonTextSize(): Int = standardSizes.body
    fun valueTextSize(): Int = standardSizes.body
}
