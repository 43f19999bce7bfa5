/*
 * Resolves colour names to tokens of the theme in force, mostly as Color inside composition;
 * accent also has a Composer form that returns the packed 64-bit value. changeColor defers to the
 * theme's own valueColor for a signed change, and outcomeTint mixes the card colour toward an
 * outcome colour.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.theme.LocalAppTheme

/** The colours the scheme and standings screens name: tokens of the theme in force (LocalAppTheme). */
object SchemeColors {
    @Composable fun accent(): Color = LocalAppTheme.current.colors.accent
    @OptIn(InternalComposeApi::class)
    fun accent(composer: Composer): Long = composer.consume(LocalAppTheme).colors.accent.value.toLong()
    @Composable fun background(): Color = LocalAppTheme.current.colors.background
    val border: Color @Composable get() = LocalAppTheme.current.colors.outline
    val cardBackground: Color @Composable get() = LocalAppTheme.current.colors.card
    val cardBorder: Color @Composable get() = LocalAppTheme.current.colors.cardBorder
    val cellBackground: Color @Composable get() = LocalAppTheme.current.colors.surface
    val textPrimary: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    @Composable fun textPrimary(): Color = LocalAppTheme.current.colors.textPrimary
    @Composable fun changeColor(change: Double?): Color = LocalAppTheme.current.colors.valueColor(change)

    /** The card colour mixed toward the win (positive) or loss (negative) colour by [fraction]. */
    @Composable fun outcomeTint(won: Boolean, fraction: Float): Color {
        val colors = LocalAppTheme.current.colors
        // A fraction of 0 gives the card colour, 1 the full win or loss colour, and 0.5 halfway;
        // unlike AppColors.cardFill, no scaling is applied first.
        return lerp(colors.card, if (won) colors.positive else colors.negative, fraction)
    }
}
