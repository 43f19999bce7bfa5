/*
 * Bundles font families; body falls back to whatever display is given.
 */
package app.theme

import androidx.compose.ui.text.font.FontFamily

data class FontSet(
    val display: FontFamily = FontFamily.Default,
    val body: FontFamily = display,
    private val mono: FontFamily = FontFamily.Monospace
)
