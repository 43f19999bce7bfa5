package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/**
 * Shapes from the corner radii of the theme in force (small: chip, medium: card), its border
 * width, and the reward screens' text sizes (sp, standard sizes). The Kotlin-side holder that the
 * screens name; RewardSpacing.java, the compiled shape getters of R8's theme object that nothing
 * calls, stays out of the build.
 */
object RewardSpacing {
    val small: Shape @Composable get() = RoundedCornerShape(LocalAppTheme.current.shapes.chipRadiusDp.dp)
    val medium: Shape @Composable get() = RoundedCornerShape(LocalAppTheme.current.shapes.cardRadiusDp.dp)
    val shape: Shape @Composable get() = RoundedCornerShape(LocalAppTheme.current.shapes.cardRadiusDp.dp)
    val cornerShape: Shape @Composable get() = RoundedCornerShape(LocalAppTheme.current.shapes.cardRadiusDp.dp)
    fun rewardShape(composer: Composer): Shape = RoundedCornerShape(themeOf(composer).shapes.cardRadiusDp.dp)
    val borderWidth: Dp @Composable get() = LocalAppTheme.current.borders.cardOutlineDp.dp

    fun body(): Int = standardSizes.body
    fun caption(): Int = standardSizes.secondary
    fun title(): Int = standardSizes.hero
    fun labelFontSize(): Int = standardSizes.secondary
    fun captionFontSize(): TextUnit = spOf(standardSizes.secondary)
    fun optionFontSize(): TextUnit = spOf(standardSizes.body)
    fun optionHeight(): Dp = standardSizes.touchTargetDp.dp
}
