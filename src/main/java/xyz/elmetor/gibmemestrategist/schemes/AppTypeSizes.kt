package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer

/** The label text size (sp) of the standard sizes. */
object AppTypeSizes {
    fun label(composer: Composer): Int = standardSizes.secondary
}
