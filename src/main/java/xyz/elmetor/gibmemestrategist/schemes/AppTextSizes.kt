/*
 * Gives the standard text sizes as an Int of sp or as a TextUnit; heading and title share the hero
 * size, and the composer arguments are not read.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnit

/** Text sizes in sp, from the theme's standard sizes. */
object AppTextSizes {
    /**
     * Returns the object itself, so Kotlin code can name it as AppTextSizes.INSTANCE.
     */
    val INSTANCE: AppTextSizes get() = this

    val caption: Int get() = standardSizes.secondary
    val heading: Int get() = standardSizes.hero
    val title: Int get() = standardSizes.hero

    fun body(composer: Composer): Int = standardSizes.body
    fun bodySize(): TextUnit = spOf(standardSizes.body)
    fun captionSize(composer: Composer): Int = standardSizes.secondary
    fun smallSize(): TextUnit = spOf(standardSizes.meta)
    fun title(composer: Composer): Int = standardSizes.hero
    fun valueSize(composer: Composer): Int = standardSizes.body
}
