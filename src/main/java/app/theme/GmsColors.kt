/*
 * Holds one theme variant's colour tokens as an immutable data class, plus alias properties that
 * read a token each time they are accessed. Because the aliases are computed rather than stored, a
 * `copy` that replaces a token, as `Builder.copy` does for the accent and surfaces, changes every
 * alias that maps to it. `valueColor` and `tierColor` pick a token from a number, so callers never
 * choose between the success, danger or tier fields themselves.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** The colour tokens of one theme variant; PaletteCatalog fills every one by name. */
data class GmsColors(
    val surfaceBase: Color,
    val surfaceRaised: Color,
    val surfaceOverlay: Color,
    val surfaceHighlight: Color,
    val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    @get:JvmName("getTextMuted") val textMuted: Color,
    val textDisabled: Color,
    val primaryAccent: Color,
    val primaryPressed: Color,
    val hashtag: Color,
    val tagUrlGlow: Color,
    val secondaryAccent: Color,
    val tertiaryAccent: Color,
    val onAccent: Color,
    val onSecondaryAccent: Color,
    val onTertiaryAccent: Color,
    val brandCyan: Color,
    val brandCyanGlow: Color,
    val stateWarning: Color,
    val stateSuccess: Color,
    val logCopied: Color,
    val stateDanger: Color,
    val stateCaution: Color,
    val stateInfo: Color,
    val stateOnline: Color,
    val snackbarSuccessContent: Color,
    val stateSuccessSoft: Color,
    val stateOverflow: Color,
    val glowError: Color,
    val levelNeutral: Color,
    val levelLow: Color,
    val levelMedium: Color,
    val levelHigh: Color,
    val levelCritical: Color,
    val tierIron: Color,
    val tierSapphire: Color,
    val tierGold: Color,
    val tierPlatinum: Color,
    val tierDiamond: Color,
    val medalGold: Color,
    val medalSilver: Color,
    val medalBronze: Color,
    val badgeYellow: Color,
    val badgePurple: Color,
    val badgeBlue: Color,
    val badgeOrange: Color,
    val chipCyan: Color,
    val chipGrey: Color,
    val chipOrange: Color,
    val chipGreen: Color,
    val chipYellow: Color,
    @get:JvmName("getScrim") val scrim: Color,
    val favoriteAccent: Color,
    val likeAccent: Color,
    val streakAccent: Color,
    val reactionAccent: Color,
    val accentTint: Color,
    val accentTintStrong: Color,
    @get:JvmName("getOutline") val outline: Color,
    @get:JvmName("getOutlineVariant") val outlineVariant: Color,
    val focusRing: Color,
) {
    // The names the screens read off LocalAppTheme.current.colors, each one of the tokens above;
    // those that Java callers read (the theme root, the chart palette) keep plain getter names.
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color get() = surfaceOverlay
    // `primary`, `accent`, `highlight` and `chartLine` all resolve to `primaryAccent`, so one
    // accent swap recolours all four.
    @get:JvmName("getPrimary") val primary: Color get() = primaryAccent
    @get:JvmName("getOnPrimary") val onPrimary: Color get() = onAccent
    @get:JvmName("getSecondary") val secondary: Color get() = secondaryAccent
    // `error`, `negative`, `gradeE` and `chartTrough` share `stateDanger`; changing that one token
    // moves all of them together.
    @get:JvmName("getError") val error: Color get() = stateDanger
    // `border`, `cardBorder` and `chartAxis` read `outline`, while `divider` and `chartGrid` read
    // `outlineVariant`.
    @get:JvmName("getBorder") val border: Color get() = outline
    @get:JvmName("getText") val text: Color get() = textPrimary
    val textSubtle: Color get() = textSecondary
    @get:JvmName("getAccent") val accent: Color get() = primaryAccent
    val highlight: Color get() = primaryAccent
    // `background` and `surface` return the tokens `Builder.copy` fills from its `background` and
    // `surface` arguments, and `card` matches `surfaceVariant`.
    @get:JvmName("getBackground") val background: Color get() = surfaceBase
    @get:JvmName("getSurface") val surface: Color get() = surfaceRaised
    @get:JvmName("getCard") val card: Color get() = surfaceOverlay
    val chip: Color get() = surfaceHighlight
    val cardBorder: Color get() = outline
    val divider: Color get() = outlineVariant
    val glow: Color get() = brandCyanGlow
    val positive: Color get() = stateSuccess
    val negative: Color get() = stateDanger
    val warning: Color get() = stateWarning
    val info: Color get() = stateInfo
    // `shadow` and `overlay` are both `scrim`, so they cannot differ within one variant.
    val shadow: Color get() = scrim
    // `selection` and `chartFill` follow `accentTint`, which `Builder.copy` sets from the chosen
    // accent.
    val selection: Color get() = accentTint
    val overlay: Color get() = scrim
    val chartLine: Color get() = primaryAccent
    val chartFill: Color get() = accentTint
    val chartGrid: Color get() = outlineVariant
    val chartAxis: Color get() = outline
    val chartLabel: Color get() = textMuted
    val chartMarker: Color get() = tertiaryAccent
    val chartPeak: Color get() = stateSuccess
    val chartTrough: Color get() = stateDanger
    // The grade colours reuse tier, medal and state tokens, so `gradeA` equals `positive` and
    // `gradeB` equals `info`.
    val gradeSPlus: Color get() = tierDiamond
    val gradeS: Color get() = medalGold
    val gradeA: Color get() = stateSuccess
    val gradeB: Color get() = stateInfo
    val gradeD: Color get() = stateOverflow
    val gradeE: Color get() = stateDanger
    // `epic` and `purpleGlow` are both `badgePurple`, and `onBadge` matches `onPrimary` through
    // `onAccent`.
    val premium: Color get() = tierGold
    val epic: Color get() = badgePurple
    val egg: Color get() = badgeYellow
    val mythic: Color get() = badgeOrange
    val neonGreen: Color get() = chipGreen
    val neonBlue: Color get() = badgeBlue
    val electricBlue: Color get() = brandCyan
    val purpleGlow: Color get() = badgePurple
    val onBadge: Color get() = onAccent
    val onBadgeAlt: Color get() = onSecondaryAccent

    // These functions return the same tokens as the properties of the same names, giving
    // call-style access to them.
    fun background(): Color = surfaceBase
    fun gradeSColor(): Color = gradeS
    fun gradeAColor(): Color = gradeA
    fun gradeBColor(): Color = gradeB
    fun gradeDColor(): Color = gradeD

    /** Gains in the positive colour, losses in the negative one, zero as plain text, unknown muted. */
    fun valueColor(value: Double?): Color = when {
        // Null is tested first so the comparisons below run on a non-null Double.
        value == null -> textMuted
        // NaN fails both comparisons and falls to `textPrimary`; -0.0 does too, because -0.0 < 0.0
        // is false.
        value > 0.0 -> stateSuccess
        value < 0.0 -> stateDanger
        else -> textPrimary
    }

    /** Tier levels 0..4: iron, sapphire, gold, platinum, diamond; past either end the nearest one. */
    fun tierColor(tier: Int): Color = when {
        // Out-of-range levels clamp: -3 takes this branch and gets `tierIron`.
        tier <= 0 -> tierIron
        tier == 1 -> tierSapphire
        tier == 2 -> tierGold
        // Any level of 4 or more, such as 7, falls to the else branch and gets `tierDiamond`.
        tier == 3 -> tierPlatinum
        else -> tierDiamond
    }
}
