/*
 * Gives text sizes in sp by role, each read from the shared standard sizes rather than from the
 * theme in force. Several names map to the same size, such as caption, chip and label. The packing
 * functions turn a size into its packed value through packedSp.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer

/** Text sizes in sp, from the theme's standard sizes. */
object TextSizes {
    val INSTANCE: TextSizes get() = this

    val body: Int get() = standardSizes.body
    val bodySize: Int get() = standardSizes.body
    val caption: Int get() = standardSizes.secondary
    val captionSize: Int get() = standardSizes.secondary
    val chip: Int get() = standardSizes.secondary
    val label: Int get() = standardSizes.secondary
    val small: Int get() = standardSizes.meta
    val smallSize: Int get() = standardSizes.meta
    val title: Int get() = standardSizes.hero
    val headline: Int get() = standardSizes.hero

    fun base(composer: Composer): Int = standardSizes.body
    fun small(composer: Composer): Int = standardSizes.meta
    fun defaultSize(dimens: AppDimens, composer: Composer): Long = packedSp(standardSizes.body)
    fun packIntToSize(size: Int): Long = packedSp(size)
}
