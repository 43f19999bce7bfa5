/*
 * Exposes the standard text sizes, some as an Int of sp and some as a TextUnit, plus fixed font
 * weights. Nothing here reads the theme, and the composer argument of emphasis is not used.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** Text sizes (the theme's standard sizes, sp) and weights. */
object AppTypography {
    val body: TextUnit get() = spOf(standardSizes.body)
    val bodySize: Int get() = standardSizes.body
    val chipFontSize: TextUnit get() = spOf(standardSizes.secondary)
    val message: Int get() = standardSizes.body
    /**
     * navLabel is an Int of sp, while small and smallFontSize give the same meta size as a
     * TextUnit.
     */
    val navLabel: Int get() = standardSizes.meta
    val oracleLabel: TextUnit get() = spOf(standardSizes.secondary)
    val small: TextUnit get() = spOf(standardSizes.meta)
    val smallFontSize: TextUnit get() = spOf(standardSizes.meta)
    val title: Int get() = standardSizes.hero
    val titleSize: Int get() = standardSizes.hero
    val searchFontWeight: FontWeight get() = FontWeight.Normal
    fun emphasis(composer: Composer): FontWeight = FontWeight.SemiBold
}
