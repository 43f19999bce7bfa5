package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer

/** The base text size (sp) of the standard sizes. */
object FontScale {
    fun base(composer: Composer): Int = standardSizes.body
}
