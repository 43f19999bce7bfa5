package app.cardimage

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import emoji.startup.ArrowUpIconCache
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Serves as the row height and the canvas width, both in dp; the canvas itself is always 14dp
 * tall.
 */
val cardLayoutPadding = 22f

/**
 * Draws the type 0 [IconCanvasPainter] with the highlight, primary and accent
 * theme colors, centered in a full-width row of height [cardLayoutPadding].
 */
@Composable
fun CardGradientImage(modifier: Modifier = Modifier) {
    // colorA gets the highlight color and colorC gets the accent color, whatever the local names
    // suggest.
    val accent = ThemeColors.highlight()
    val base = ThemeColors.primary()
    val shadow = ThemeColors.accent()
    Box(
        modifier = Modifier.fillMaxWidth().height(cardLayoutPadding.dp),
        contentAlignment = Alignment.Center
    ) {
        // Keyed on all three colors so a theme change builds a new painter instead of keeping the
        // old colors.
        val drawScope = remember(accent, base, shadow) {
            IconCanvasPainter(
                type = 0,
                colorA = accent,
                colorB = base,
                colorC = shadow
            )
        }
        // The caller's modifier goes to the canvas, not the full-width row, so it cannot change
        // the row height.
        Canvas(modifier = modifier.size(cardLayoutPadding.dp, 14.dp), onDraw = drawScope)
    }
}

/**
 * Draws the type 1 [IconCanvasPainter] with the primary color, a half-transparent
 * copy of it and the secondary color, in the same layout as [CardGradientImage].
 */
@Composable
fun CardShadedImage(modifier: Modifier = Modifier) {
    val base = ThemeColors.primary()
    // colorB is the primary color at half alpha.
    val railBase = ThemeColors.primary().copy(alpha = 0.5f)
    val shadow = ThemeColors.secondary()
    Box(
        modifier = Modifier.fillMaxWidth().height(cardLayoutPadding.dp),
        contentAlignment = Alignment.Center
    ) {
        val drawScope = remember(base, railBase, shadow) {
            IconCanvasPainter(
                type = 1,
                colorA = base,
                colorB = railBase,
                colorC = shadow
            )
        }
        Canvas(modifier = modifier.size(cardLayoutPadding.dp, 14.dp), onDraw = drawScope)
    }
}

/**
 * Small progress indicator in the accent color, centered in a full-width row.
 */
@Composable
fun CardDivider(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier.fillMaxWidth().height(cardLayoutPadding.dp),
        contentAlignment = Alignment.Center
    ) {
        // The modifier sizes the 12dp indicator, not the surrounding row.
        CircularProgressIndicator(
            modifier = modifier.size(12.dp),
            color = ThemeColors.accent(),
            strokeWidth = 1.6.dp
        )
    }
}

/**
 * Placeholder icon tinted with the primary color, centered in a full-width row.
 */
@Composable
fun CardImagePlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier.fillMaxWidth().height(cardLayoutPadding.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = ArrowUpIconCache.placeholderIcon(),
            contentDescription = null,
            tint = ThemeColors.primary(),
            modifier = modifier.size(14.dp)
        )
    }
}
