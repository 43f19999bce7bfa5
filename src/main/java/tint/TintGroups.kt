package tint

import androidx.compose.runtime.Composer
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.themeOf

/** Theme colour reads that also close the replaceable group the caller opened (R8 outlines). */
object TintGroups {
    fun lossColor(colors: ThemeColors, composer: Composer, isNode: Boolean): Long =
        themeOf(composer).colors.stateDanger.value.toLong().also { composer.endReplaceableGroup() }

    fun nameColor(colors: ThemeColors, composer: Composer, isNode: Boolean): Long =
        ThemeColors.textPrimary(composer).also { composer.endReplaceableGroup() }
}
