/*
 * Fixed weights, Normal and Bold, that do not follow the theme's bold-fonts setting.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.text.font.FontWeight

/** Plain and strong text weights. */
object ThemeTypography {
    val defaultWeight: FontWeight get() = FontWeight.Normal
    val strongWeight: FontWeight get() = FontWeight.Bold
}
