package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.unit.TextUnit

/** Body and small text sizes (standard sizes). */
object AppFontSizes {
    val body: TextUnit get() = spOf(standardSizes.body)
    val small: TextUnit get() = spOf(standardSizes.meta)
}
