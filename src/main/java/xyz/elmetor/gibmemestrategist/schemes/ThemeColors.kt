package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import locals.LocalAppTheme
import locals.LocalBackdropAlpha
import locals.LocalGlowAlpha
import locals.LocalShadowIntensity
import app.theme.ThemeMode

/**
 * Every composable getter reads the theme locals at call time, so it must run inside composition
 * and follows theme switches.
 */
object ThemeColors {
    private const val HOUR_SLOT_TIER_TINT = 0.4f
    private const val PAIRING_RED_DARKEN = 0.22f
    const val STANDING_FILL_MIX = 0.55f

    // Brand-letter colors
    val BRAND_LETTER_G = Color(0xFF4575E0)
    val BRAND_LETTER_M = Color(0xFFE55829)
    val BRAND_LETTER_S = Color(0xFF46A12B)

    @Composable fun chartLine(): Color = LocalAppTheme.current.colors.chartLine
    @Composable fun chartFill(): Color = LocalAppTheme.current.colors.chartFill
    @Composable fun chartGrid(): Color = LocalAppTheme.current.colors.chartGrid
    @Composable fun chartAxis(): Color = LocalAppTheme.current.colors.chartAxis
    @Composable fun chartLabel(): Color = LocalAppTheme.current.colors.chartLabel
    @Composable fun chartMarker(): Color = LocalAppTheme.current.colors.chartMarker
    @Composable fun chartPeak(): Color = LocalAppTheme.current.colors.chartPeak
    @Composable fun chartTrough(): Color = LocalAppTheme.current.colors.chartTrough
    @Composable fun valueColor(value: Double?): Color = LocalAppTheme.current.colors.valueColor(value)

    // Text colour pulled toward the positive or negative colour; unchanged when the direction is unknown.
    @Composable fun blendedText(isPositive: Boolean?, fraction: Float): Color {
        val base = LocalAppTheme.current.colors.text
        return when (isPositive) {
            null -> base
            // A fraction of 0 returns the text colour unchanged, and 0.5 gives an even mix with
            // the positive colour.
            true -> lerp(base, LocalAppTheme.current.colors.positive, fraction)
            false -> lerp(base, LocalAppTheme.current.colors.negative, fraction)
        }
    }

    @Composable fun tierColor(tier: Int): Color = LocalAppTheme.current.colors.tierColor(tier)
    @Composable fun surface(): Color = LocalAppTheme.current.colors.surface

    // The gibmeme theme in light mode uses black instead of its accent.
    @Composable fun brandAccent(): Color {
        val theme = LocalAppTheme.current
        // Both the theme id and light mode must match. The gibmeme theme in other modes keeps its
        // accent.
        return if (theme.id == "gibmeme" && theme.mode == ThemeMode.LIGHT) Color.Black else theme.colors.accent
    }

    @Composable fun accent(): Color = LocalAppTheme.current.colors.accent
    @Composable fun highlight(): Color = LocalAppTheme.current.colors.highlight
    @Composable fun textSubtle(): Color = LocalAppTheme.current.colors.textSubtle
    @Composable fun glowFaded(): Color =
        LocalAppTheme.current.colors.glow.copy(alpha = LocalGlowAlpha.current.coerceIn(0f, 1f))
    @Composable fun background(): Color = LocalAppTheme.current.colors.background
    @Composable fun text(): Color = LocalAppTheme.current.colors.text
    @Composable fun glow(): Color = LocalAppTheme.current.colors.glow
    @Composable fun chip(): Color = LocalAppTheme.current.colors.chip
    @Composable fun card(): Color = LocalAppTheme.current.colors.card

    // White text whenever a backdrop alpha is provided.
    @Composable fun textOnBackdrop(): Color {
        val backdropAlpha = LocalBackdropAlpha.current
        val text = LocalAppTheme.current.colors.text
        // Any non-null backdrop alpha gives white, even zero. The alpha's value is never read
        // here.
        return if (backdropAlpha != null) Color.White else text
    }

    @Composable fun cardBorder(): Color = LocalAppTheme.current.colors.cardBorder
    @Composable fun divider(): Color = LocalAppTheme.current.colors.divider
    @Composable fun textMuted(): Color = LocalAppTheme.current.colors.textMuted
    @Composable fun negative(): Color = LocalAppTheme.current.colors.negative
    @Composable fun positive(): Color = LocalAppTheme.current.colors.positive
    @Composable fun warning(): Color = LocalAppTheme.current.colors.warning
    @Composable fun info(): Color = LocalAppTheme.current.colors.info

    // Shadow alpha is at most 0.2, scaled by the shadow intensity.
    @Composable fun softShadow(): Color {
        val theme = LocalAppTheme.current
        // Intensity is clamped before scaling, so any intensity of 1 or more gives 0.2, and 0.5
        // gives 0.1.
        val alpha = LocalShadowIntensity.current.coerceIn(0f, 1f) * 0.2f
        return theme.colors.shadow.copy(alpha = alpha)
    }

    @Composable fun selection(): Color = LocalAppTheme.current.colors.selection
    @Composable fun overlay(): Color = LocalAppTheme.current.colors.overlay
}
