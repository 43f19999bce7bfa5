package app.theme

import c0.q_2

/**
 * A named theme with light and dark variants and the accent colors offered for each mode.
 */
data class NamedPalette(
    val id: String,
    val displayName: String,
    val light: ThemeConfig,
    val dark: ThemeConfig,
    val supportsDark: Boolean = true,
    val accentPresets: List<q_2>,
    val accentPresetsLight: List<q_2>
) {
    /**
     * Only LIGHT selects accentPresetsLight; every other mode falls back to accentPresets.
     */
    fun getAccentPresets(mode: ThemeMode): List<q_2> {
        return if (mode == ThemeMode.LIGHT) accentPresetsLight else accentPresets
    }
}
