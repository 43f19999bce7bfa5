package app.theme

import androidx.compose.ui.graphics.Color

/**
 * A named theme with light and dark variants and the accent colors offered for each mode.
 */
data class NamedPalette(
    val id: String,
    val displayName: String,
    val light: ThemeConfig,
    val dark: ThemeConfig,
    val supportsDark: Boolean = true,
    val accentPresets: List<Color>,
    val accentPresetsLight: List<Color>
) {
    /**
     * Only LIGHT selects accentPresetsLight; every other mode falls back to accentPresets.
     */
    fun getAccentPresets(mode: ThemeMode): List<Color> {
        return if (mode == ThemeMode.LIGHT) accentPresetsLight else accentPresets
    }
}
