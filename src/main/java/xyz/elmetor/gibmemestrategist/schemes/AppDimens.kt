/*
 * Hands out border widths read from the theme in force, and standard sizes as Dp, TextUnit, Int or
 * Float. Border widths come through LocalAppTheme, or through themeOf for the Composer form. The
 * composer arguments of iconSize, labelTextSize and smallTextSize are not read.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Borders of the theme in force (GmsBorders), and the standard sizes (GmsSizes). */
object AppDimens {
    val borderWidth: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp
    @Composable fun borderWidth(): Dp = LocalAppTheme.current.borders.cardOutlineDp.dp
    /**
     * Returns the bare dp number as a Float, not a Dp, so the caller applies the unit itself.
     */
    fun borderWidth(composer: Composer): Float = themeOf(composer).borders.cardOutlineDp
    @Composable fun thinBorderWidth(): Dp = LocalAppTheme.current.borders.innerOutlineDp.dp
    val buttonHeight: Dp get() = standardSizes.touchTargetDp.dp
    val iconSize: Dp get() = standardSizes.iconActionDp.dp
    fun iconSize(composer: Composer): Float = standardSizes.iconActionDp.toFloat()
    fun bodySize(): TextUnit = spOf(standardSizes.body)
    fun captionSize(): Int = standardSizes.secondary
    fun labelTextSize(): Int = standardSizes.secondary
    fun labelTextSize(composer: Composer): Int = standardSizes.secondary
    fun smallTextSize(composer: Composer): Int = standardSizes.meta
}
