package colorhelpers

import androidx.compose.runtime.Composer
import xyz.elmetor.gibmemestrategist.schemes.AppColors

/** Theme colour reads that also close the replaceable group the caller opened (R8 outlines). */
object ColorGroups {
    fun positive(colors: AppColors, composer: Composer, isNode: Boolean): Long =
        AppColors.success(composer).also { composer.endReplaceableGroup() }

    fun primaryColor(colors: AppColors, composer: Composer, isNode: Boolean): Long =
        AppColors.accent(composer).also { composer.endReplaceableGroup() }
}
