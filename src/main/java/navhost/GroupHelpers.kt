package navhost

import androidx.compose.runtime.Composer
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Outlines R8 merged out of the screens: a theme colour read that also closes the replaceable
 * group the caller opened (isNode is the flag R8 passed to end; it is always false here), and the
 * caption size as the packed sp value that Java-side Text calls take.
 */
object GroupHelpers {
    fun negativeColor(colors: AppColors, composer: Composer, isNode: Boolean): Long =
        AppColors.error(composer).also { composer.endReplaceableGroup() }

    fun neutralColor(colors: ThemeColors, composer: Composer, isNode: Boolean): Long =
        ThemeColors.textMuted(composer).also { composer.endReplaceableGroup() }

    fun captionSize(sizes: AppTextSizes, composer: Composer): Long =
        f3.b_2.L0(AppTextSizes.captionSize(composer))
}
