package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnit

/** Body size (sp, as a number) and title size of the standard sizes. */
object FontSizes {
    fun bodySize(composer: Composer): Int = standardSizes.body
    fun titleSize(composer: Composer): TextUnit = spOf(standardSizes.hero)
}
