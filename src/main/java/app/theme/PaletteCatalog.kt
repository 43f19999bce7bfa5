/*
 * Defines two color palettes as fixed ThemeConfig values, each built as a dark and a light
 * variant, plus the accent color lists offered with each palette, and registers them in `all` as
 * NamedPalette pairs keyed by id. Every config takes sizes and fonts from the same GmsTheme
 * getters, while borders and shapes come from a per-palette getter pair, so visible differences
 * between palettes come from those getters and the GmsColors values. Callers reach a config
 * through findPalette, which looks the pair up by id, falls back to the first registered pair for
 * an unknown id, and switches to the light variant when the pair's supportsDark is false. Property
 * initializers in the object run in declaration order, so the variant and preset vals sit above
 * `all`, which reads them when it is built. defaultId and defaultMode name the starting selection,
 * and getDefaultDarkPalette hands out DEFAULT_DARK directly without any lookup.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Defines the available color palettes.
 * Each palette exposes separate dark and light variants.
 * When a palette has globalFontsBold = false, the light variant is used
 * regardless of the requested mode.
 */
internal object PaletteCatalog {

    // --- Default palette ---

    val DEFAULT_DARK = ThemeConfig(
        id = "default",
        displayName = "Default",
        mode = ThemeMode.DARK,
        colors = GmsColors(
            surfaceBase                 = Color(0xFF080C10),
            surfaceRaised               = Color(0xFF0F1923),
            surfaceOverlay              = Color(0xFF162030),
            surfaceHighlight            = Color(0xFF162030),
            textPrimary                 = Color(0xFFFFFFFF),
            textSecondary               = Color(0x99FFFFFF),
            textMuted                   = Color(0x99FFFFFF),
            textDisabled                = Color(0x33FFFFFF),
            primaryAccent               = Color(0xFF00D4E4),
            primaryPressed              = Color(0xFF00D4E4),
            hashtag                     = Color(0xFF00D4E4),
            tagUrlGlow                  = Color(0xFF00D4E4),
            secondaryAccent             = Color(0xFFB198DB),
            tertiaryAccent              = Color(0xFFFFB300),
            onAccent                    = Color(0xFF000000),
            onSecondaryAccent           = Color(0xFF000000),
            onTertiaryAccent            = Color(0xFF000000),
            brandCyan                   = Color(0xFF00D4E4),
            brandCyanGlow               = Color(0xFF00D4E4),
            stateWarning                = Color(0xFFFFB300),
            stateSuccess                = Color(0xFF2DD633),
            logCopied                   = Color(0xFF4AFF8A),
            stateDanger                 = Color(0xFFEF5350),
            stateCaution                = Color(0xFFFFB74D),
            stateInfo                   = Color(0xFF64B5F6),
            stateOnline                 = Color(0xFF00FF88),
            snackbarSuccessContent      = Color(0xFF4AFF8A),
            stateSuccessSoft            = Color(0xFF88FFAA),
            stateOverflow               = Color(0xFFFFAA44),
            glowError                   = Color(0xFFFF4466),
            levelNeutral                = Color(0xFF7A92AD),
            levelLow                    = Color(0xFF00FF88),
            levelMedium                 = Color(0xFFFFCC44),
            levelHigh                   = Color(0xFFFF8844),
            levelCritical               = Color(0xFFFF4466),
            tierIron                    = Color(0xFF98A8BE),
            tierSapphire                = Color(0xFF4A9EFF),
            tierGold                    = Color(0xFFFFD700),
            tierPlatinum                = Color(0xFFE5E4E2),
            tierDiamond                 = Color(0xFF89CFF0),
            medalGold                   = Color(0xFFFFD700),
            medalSilver                 = Color(0xFFE0E0E5),
            medalBronze                 = Color(0xFFCD7F32),
            badgeYellow                 = Color(0xFFFFE94A),
            badgePurple                 = Color(0xFFB47CFF),
            badgeBlue                   = Color(0xFF4A78FF),
            badgeOrange                 = Color(0xFFFF7A00),
            chipCyan                    = Color(0xFF00D4E4),
            chipGrey                    = Color(0xFFCCCCCC),
            chipOrange                  = Color(0xFFFF8844),
            chipGreen                   = Color(0xFF00FF88),
            chipYellow                  = Color(0xFFFFCC44),
            scrim                       = Color(0x880F1923),
            favoriteAccent              = Color(0xFFFFB300),
            likeAccent                  = Color(0xFFFF4DA6),
            streakAccent                = Color(0xFFF2701F),
            reactionAccent              = Color(0xFFFF6EB4),
            accentTint                  = Color(0x2200D4E4),
            accentTintStrong            = Color(0x4D00D4E4),
            outline                     = Color(0x22FFFFFF),
            outlineVariant              = Color(0x14FFFFFF),
            focusRing                   = Color(0xFF00D4E4)
        ),
        sizes = GmsTheme.getStandardSizes(),
        fonts = GmsTheme.getStandardFonts(),
        borders = GmsTheme.getDefaultBorders(),
        shapes = GmsTheme.getDefaultShapes(),
        globalFontsBold = false
    )

    /**
     * Light counterpart of DEFAULT_DARK, with the same id, display name, sizes, fonts, borders and
     * shapes and differing only in mode and colors, so the registry pairs the two under one id and
     * findPalette picks between them by mode. The GmsColors arguments are named, so their order
     * differing from the dark variant (onAccent placed after stateSuccess) has no effect on the
     * result. Because the default entry is first in `all`, this config is also what an unknown
     * palette id yields whenever the resolved mode is not DARK. brandCyan and brandCyanGlow keep
     * exactly the values used in the dark variant.
     */
    val DEFAULT_LIGHT = ThemeConfig(
        id = "default",
        displayName = "Default",
        mode = ThemeMode.LIGHT,
        colors = GmsColors(
            surfaceBase                 = Color(0xFFEAF2F6),
            surfaceRaised               = Color(0xFFF5F9FB),
            surfaceOverlay              = Color(0xFFD2E2EA),
            surfaceHighlight            = Color(0xFFE5EEF2),
            textPrimary                 = Color(0xFF1C1A22),
            textSecondary               = Color(0xFF455661),
            textMuted                   = Color(0xFF455661),
            textDisabled                = Color(0x66000000),
            primaryAccent               = Color(0xFF005878),
            primaryPressed              = Color(0xFF005878),
            hashtag                     = Color(0xFF005878),
            tagUrlGlow                  = Color(0xFF005878),
            secondaryAccent             = Color(0xFF5538A0),
            tertiaryAccent              = Color(0xFFD17800),
            brandCyan                   = Color(0xFF00D4E4),
            brandCyanGlow               = Color(0xFF00D4E4),
            stateWarning                = Color(0xFFB07800),
            stateSuccess                = Color(0xFF1A8A35),
            onAccent                    = Color(0xFFFFFFFF),
            onSecondaryAccent           = Color(0xFF000000),
            onTertiaryAccent            = Color(0xFFFFFFFF),
            logCopied                   = Color(0xFF1C8D38),
            stateDanger                 = Color(0xFFC43020),
            stateCaution                = Color(0xFFC8A800),
            stateInfo                   = Color(0xFF005A7F),
            stateOnline                 = Color(0xFF1C8D38),
            snackbarSuccessContent      = Color(0xFF1C8D38),
            stateSuccessSoft            = Color(0xFF4A9A52),
            stateOverflow               = Color(0xFFFB8C00),
            glowError                   = Color(0xFFC43020),
            levelNeutral                = Color(0xFF6A7681),
            levelLow                    = Color(0xFF00C853),
            levelMedium                 = Color(0xFFB07800),
            levelHigh                   = Color(0xFFE65100),
            levelCritical               = Color(0xFFC43020),
            tierIron                    = Color(0xFF445A6B),
            tierSapphire                = Color(0xFF1976D2),
            tierGold                    = Color(0xFFB07800),
            tierPlatinum                = Color(0xFF90A4AE),
            tierDiamond                 = Color(0xFF0288D1),
            medalGold                   = Color(0xFFB07800),
            medalSilver                 = Color(0xFF7A7E82),
            medalBronze                 = Color(0xFF8B4513),
            badgeYellow                 = Color(0xFFC4A000),
            badgePurple                 = Color(0xFF7A2EBF),
            badgeBlue                   = Color(0xFF1A4FCC),
            badgeOrange                 = Color(0xFFD25C00),
            chipCyan                    = Color(0xFF005878),
            chipGrey                    = Color(0xFF6A7681),
            chipOrange                  = Color(0xFFE65100),
            chipGreen                   = Color(0xFF00C853),
            chipYellow                  = Color(0xFFD17800),
            scrim                       = Color(0x881C1A22),
            favoriteAccent              = Color(0xFFFFA000),
            likeAccent                  = Color(0xFFC43020),
            streakAccent                = Color(0xFFC4501A),
            reactionAccent              = Color(0xFFD81B60),
            accentTint                  = Color(0x22005878),
            accentTintStrong            = Color(0x4D005878),
            outline                     = Color(0xFF8FB2C0),
            outlineVariant              = Color(0xFFBCD0DA),
            focusRing                   = Color(0xFF005878)
        ),
        sizes = GmsTheme.getStandardSizes(),
        fonts = GmsTheme.getStandardFonts(),
        borders = GmsTheme.getDefaultBorders(),
        shapes = GmsTheme.getDefaultShapes(),
        globalFontsBold = false
    )

    // --- Branded palette ---

    val GIBMEME_DARK = ThemeConfig(
        id = "gibmeme",
        displayName = "BRAND.EXAMPLE",
        mode = ThemeMode.DARK,
        colors = GmsColors(
            surfaceBase                 = Color(0xFF1A4847),
            surfaceRaised               = Color(0xFF0E2F2E),
            surfaceOverlay              = Color(0xFF2A5853),
            surfaceHighlight            = Color(0xFF2A5853),
            textPrimary                 = Color(0xFFE8F7F5),
            textSecondary               = Color(0xCCE8F7F5),
            textMuted                   = Color(0xCCE8F7F5),
            textDisabled                = Color(0x40E8F7F5),
            primaryAccent               = Color(0xFF2DD633),
            primaryPressed              = Color(0xFF2DD633),
            hashtag                     = Color(0xFFFD7EFA),
            tagUrlGlow                  = Color(0xFFB198DB),
            secondaryAccent             = Color(0xFFB198DB),
            tertiaryAccent              = Color(0xFFFD7EFA),
            onAccent                    = Color(0xFF0C0C0C),
            onSecondaryAccent           = Color(0xFF000000),
            onTertiaryAccent            = Color(0xFF000000),
            brandCyan                   = Color(0xFF00D4E4),
            brandCyanGlow               = Color(0xFF00D4E4),
            stateWarning                = Color(0xFFFFB300),
            stateSuccess                = Color(0xFF2DD633),
            logCopied                   = Color(0xFF2DD633),
            stateDanger                 = Color(0xFFFF5C4D),
            stateCaution                = Color(0xFFF6FB03),
            stateInfo                   = Color(0xFF5DD1F5),
            stateOnline                 = Color(0xFF2DD633),
            snackbarSuccessContent      = Color(0xFF2DD633),
            stateSuccessSoft            = Color(0xFF7BD37E),
            stateOverflow               = Color(0xFFFFA947),
            glowError                   = Color(0xFFFF5C4D),
            levelNeutral                = Color(0xFF7C8B92),
            levelLow                    = Color(0xFF00E664),
            levelMedium                 = Color(0xFFFFC833),
            levelHigh                   = Color(0xFFFF8533),
            levelCritical               = Color(0xFFFF5C4D),
            tierIron                    = Color(0xFFA0B4BD),
            tierSapphire                = Color(0xFF5BC0F8),
            tierGold                    = Color(0xFFFFD24A),
            tierPlatinum                = Color(0xFFBCC9D0),
            tierDiamond                 = Color(0xFF5BC0F8),
            medalGold                   = Color(0xFFFFD24A),
            medalSilver                 = Color(0xFFBCC9D0),
            medalBronze                 = Color(0xFFD17B4A),
            badgeYellow                 = Color(0xFFFFD24A),
            badgePurple                 = Color(0xFFC987FF),
            badgeBlue                   = Color(0xFF5B96FF),
            badgeOrange                 = Color(0xFFFF8533),
            chipCyan                    = Color(0xFF7FE3F5),
            chipGrey                    = Color(0xFF7C8B92),
            chipOrange                  = Color(0xFFFF8533),
            chipGreen                   = Color(0xFF2DD633),
            chipYellow                  = Color(0xFFF6FB03),
            scrim                       = Color(0x88000000),
            favoriteAccent              = Color(0xFFFFC833),
            likeAccent                  = Color(0xFFFD7EFA),
            streakAccent                = Color(0xFFF7822F),
            reactionAccent              = Color(0xFFFF7EC8),
            accentTint                  = Color(0x222DD633),
            accentTintStrong            = Color(0x4D2DD633),
            outline                     = Color(0xFF000000),
            outlineVariant              = Color(0xFF000000),
            focusRing                   = Color(0xFF2DD633)
        ),
        sizes = GmsTheme.getStandardSizes(),
        fonts = GmsTheme.getStandardFonts(),
        borders = GmsTheme.getGibmemeBorders(),
        shapes = GmsTheme.getGibmemeShapes(),
        globalFontsBold = false
    )

    /**
     * Light counterpart of GIBMEME_DARK, paired with it under the id "gibmeme" and returned by
     * findPalette for that id whenever the resolved mode is not DARK. Like the dark variant it
     * takes the Gibmeme border and shape getters instead of the default ones, so a change to those
     * getters affects both modes of this palette at once. primaryAccent, primaryPressed,
     * accentTint, accentTintStrong and brandCyan keep the dark variant's values, while outline,
     * outlineVariant and focusRing are all set to Color(0xFF000000).
     */
    val GIBMEME_LIGHT = ThemeConfig(
        id = "gibmeme",
        displayName = "BRAND.EXAMPLE",
        mode = ThemeMode.LIGHT,
        colors = GmsColors(
            surfaceBase                 = Color(0xFF92FDEE),
            surfaceRaised               = Color(0xFFFFFFFF),
            surfaceOverlay              = Color(0xFFFDC3FA),
            surfaceHighlight            = Color(0xFFFDC3FA),
            textPrimary                 = Color(0xFF0C0C0C),
            textSecondary               = Color(0xCC0C0C0C),
            textMuted                   = Color(0xCC0C0C0C),
            textDisabled                = Color(0x400C0C0C),
            primaryAccent               = Color(0xFF2DD633),
            primaryPressed              = Color(0xFF2DD633),
            hashtag                     = Color(0xFFFD7EFA),
            tagUrlGlow                  = Color(0xFFB198DB),
            secondaryAccent             = Color(0xFFB198DB),
            tertiaryAccent              = Color(0xFFFD7EFA),
            brandCyan                   = Color(0xFF00D4E4),
            brandCyanGlow               = Color(0xFF00D4E4),
            stateWarning                = Color(0xFFB07800),
            stateSuccess                = Color(0xFF1A6B30),
            onAccent                    = Color(0xFF0C0C0C),
            onSecondaryAccent           = Color(0xFFFFFFFF),
            onTertiaryAccent            = Color(0xFF000000),
            logCopied                   = Color(0xFF1A6B30),
            stateDanger                 = Color(0xFFD7413B),
            stateCaution                = Color(0xFFF6FB03),
            stateInfo                   = Color(0xFF5DD1F5),
            stateOnline                 = Color(0xFF1A6B30),
            snackbarSuccessContent      = Color(0xFF1A6B30),
            stateSuccessSoft            = Color(0xFF66BB6A),
            stateOverflow               = Color(0xFFFB8C00),
            glowError                   = Color(0xFFD7413B),
            levelNeutral                = Color(0xFF5A536F),
            levelLow                    = Color(0xFF00C853),
            levelMedium                 = Color(0xFFFFB300),
            levelHigh                   = Color(0xFFE65100),
            levelCritical               = Color(0xFFD7413B),
            tierIron                    = Color(0xFF607D8B),
            tierSapphire                = Color(0xFF1976D2),
            tierGold                    = Color(0xFFE6B800),
            tierPlatinum                = Color(0xFF90A4AE),
            tierDiamond                 = Color(0xFF0288D1),
            medalGold                   = Color(0xFFE6B800),
            medalSilver                 = Color(0xFF8F9BB3),
            medalBronze                 = Color(0xFFA0522D),
            badgeYellow                 = Color(0xFFE6B800),
            badgePurple                 = Color(0xFF8536C9),
            badgeBlue                   = Color(0xFF1A4FCC),
            badgeOrange                 = Color(0xFFE65100),
            chipCyan                    = Color(0xFF5DD1F5),
            chipGrey                    = Color(0xFF5A536F),
            chipOrange                  = Color(0xFFE65100),
            chipGreen                   = Color(0xFF2DD633),
            chipYellow                  = Color(0xFFF6FB03),
            scrim                       = Color(0x880C0C0C),
            favoriteAccent              = Color(0xFFFFB300),
            likeAccent                  = Color(0xFFFD7EFA),
            streakAccent                = Color(0xFFD35A1C),
            reactionAccent              = Color(0xFFC2185B),
            accentTint                  = Color(0x222DD633),
            accentTintStrong            = Color(0x4D2DD633),
            outline                     = Color(0xFF000000),
            outlineVariant              = Color(0xFF000000),
            focusRing                   = Color(0xFF000000)
        ),
        sizes = GmsTheme.getStandardSizes(),
        fonts = GmsTheme.getStandardFonts(),
        borders = GmsTheme.getGibmemeBorders(),
        shapes = GmsTheme.getGibmemeShapes(),
        globalFontsBold = false
    )

    // --- Accent presets ---

    val DEFAULT_ACCENT_PRESETS = listOf(
        Color(0xFF00D4E4), // cyan
        Color(0xFF4CAF50), // green
        Color(0xFFFFB300), // amber
        Color(0xFFFF7043), // deep orange
        Color(0xFFEC407A), // pink
        Color(0xFFFF80AB), // light pink
        Color(0xFFAB47BC), // purple
        Color(0xFF42A5F5), // blue
    )

    /**
     * Light-mode counterpart of DEFAULT_ACCENT_PRESETS, stored on the default registry entry as
     * accentPresetsLight. It holds eight colors, as the dark list does, and by the trailing
     * comments the hues line up position by position except at the two pink slots: here index 4 is
     * dark pink and index 5 pink, where the dark list has pink and light pink.
     */
    val DEFAULT_ACCENT_PRESETS_LIGHT = listOf(
        Color(0xFF0097A7), // cyan
        Color(0xFF388E3C), // green
        Color(0xFFFFA000), // amber
        Color(0xFFF4511E), // deep orange
        Color(0xFFC2185B), // dark pink
        Color(0xFFD81B60), // pink
        Color(0xFF8E24AA), // purple
        Color(0xFF1976D2), // blue
    )

    /**
     * Accent choices for the Gibmeme palette, registered as its accentPresets. The order differs
     * from the default list (teal first rather than cyan), so the same index gives a different hue
     * under each palette; index 5 repeats the palette's own primaryAccent value,
     * Color(0xFF2DD633).
     */
    val GIB_ACCENT_PRESETS = listOf(
        Color(0xFF26A69A), // teal
        Color(0xFF9575CD), // lavender
        Color(0xFFF06292), // pink
        Color(0xFFEF5350), // red
        Color(0xFF448AFF), // blue
        Color(0xFF2DD633), // green
        Color(0xFFFFB300), // amber
        Color(0xFFFF7043), // deep orange
    )

    /**
     * Light-mode accent list for the Gibmeme palette, registered as accentPresetsLight. It has
     * eight entries in the same hue order as GIB_ACCENT_PRESETS except index 1, where lavender
     * becomes deep purple per the trailing comments; unlike the dark list, none of its values
     * equals the palette's primaryAccent.
     */
    val GIB_ACCENT_PRESETS_LIGHT = listOf(
        Color(0xFF00897B), // teal
        Color(0xFF512DA8), // deep purple
        Color(0xFFC2185B), // pink
        Color(0xFFD32F2F), // red
        Color(0xFF1565C0), // blue
        Color(0xFF2E7D32), // green
        Color(0xFFFFA000), // amber
        Color(0xFFD84315), // deep orange
    )

    // Same list as DEFAULT_ACCENT_PRESETS
    val ACCENT_PRESETS = DEFAULT_ACCENT_PRESETS

    // --- Registry ---

    val all: List<NamedPalette> = listOf(
        NamedPalette(
            id = "default",
            displayName = "Default",
            dark = DEFAULT_DARK,
            light = DEFAULT_LIGHT,
            accentPresets = ACCENT_PRESETS,
            accentPresetsLight = DEFAULT_ACCENT_PRESETS_LIGHT
        ),
        NamedPalette(
            id = "gibmeme",
            displayName = "BRAND.EXAMPLE",
            dark = GIBMEME_DARK,
            light = GIBMEME_LIGHT,
            accentPresets = GIB_ACCENT_PRESETS,
            accentPresetsLight = GIB_ACCENT_PRESETS_LIGHT
        )
    )

    /** The registry under the name the theme settings read it by. */
    val palettes: List<NamedPalette> get() = all

    /** The default palette's dark variant: the theme local's value when no theme is provided (ConstantSupplier.DEFAULT_CONTENT). */
    @JvmStatic
    fun getDefaultDarkPalette(): ThemeConfig = DEFAULT_DARK

    /** Resolves the correct variant for the requested palette and mode. */
    @JvmStatic
    fun findPalette(paletteId: String, mode: ThemeMode): ThemeConfig {
        // Linear search over the registry by id where the first match wins, so a duplicate id
        // would shadow any later entry with it. An unknown or empty id falls back to all.first(),
        // the default entry, only because it is declared first; reordering `all` changes that
        // fallback. Example: findPalette("nope", ThemeMode.DARK) takes the default pair and
        // continues to the mode check below. first() throws only on an empty list, and the
        // registry here always has two entries.
        val pair = all.firstOrNull { it.id == paletteId } ?: all.first()
        // The requested mode is replaced by LIGHT whenever the pair's supportsDark is false and
        // passes through unchanged otherwise. Example: if supportsDark is false for the "gibmeme"
        // pair, findPalette("gibmeme", ThemeMode.DARK) resolves to LIGHT and returns
        // GIBMEME_LIGHT. This decision reads supportsDark, not the globalFontsBold flag, which is
        // false in all four configs here.
        val resolved = if (!pair.supportsDark) ThemeMode.LIGHT else mode
        // Only an exact DARK selects the dark variant; any other resolved mode returns the light
        // one.
        return if (resolved == ThemeMode.DARK) pair.dark else pair.light
    }

    /**
     * Matches the id used by the first registry entry and by both default configs, so it names the
     * same palette findPalette falls back to for an unknown id. The string is written out again
     * rather than read from a config, so all these copies have to be renamed together to stay in
     * step.
     */
    val defaultId          = "default"
    /**
     * Together with defaultId this makes findPalette return DEFAULT_DARK whenever the default
     * pair's supportsDark is true, the same config getDefaultDarkPalette returns.
     */
    val defaultMode        = ThemeMode.DARK

    /**
     * Both this and the constant below are const vals, so their values are inlined at each use
     * site at compile time; a change reaches only code that is recompiled against it.
     */
    const val MAX_OWNED_TINT = 0.20f
    const val DEFAULT_OWNED_TINT_AMOUNT = 0.50f
}
