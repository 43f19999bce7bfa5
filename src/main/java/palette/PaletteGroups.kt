package palette

import androidx.compose.runtime.Composer
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** Theme colour reads that also close the replaceable group the caller opened (R8 outlines). */
object PaletteGroups {
    fun gainColor(colors: ThemeColors, composer: Composer, isNode: Boolean): Long =
        ThemeColors.positive(composer).also { composer.endReplaceableGroup() }

    fun youColor(colors: ThemeColors, composer: Composer, isNode: Boolean): Long =
        ThemeColors.highlight(composer).also { composer.endReplaceableGroup() }
}
