package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.text.font.FontWeight

/** Font weights: regular text, emphasis, strong, and the navigation labels. */
object AppFonts {
    val regular: FontWeight get() = FontWeight.Normal
    val textWeight: FontWeight get() = FontWeight.Normal
    val strong: FontWeight get() = FontWeight.Bold
    val navLabel: FontWeight get() = FontWeight.Medium
    val navLabelLight: FontWeight get() = FontWeight.Normal
    fun emphasis(): FontWeight = FontWeight.SemiBold
}
