package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Colour reads that close the replaceable group their caller opened (R8 outlined the read and the
 * endReplaceableGroup call together).
 */
object GroupedColors {
    @OptIn(InternalComposeApi::class)
    fun selectedChipContainer(colors: ThemeColors, composer: Composer, changed: Boolean): Long {
        val color = composer.consume(LocalAppTheme).colors.accentTint.value.toLong()
        composer.endReplaceableGroup()
        return color
    }
}
