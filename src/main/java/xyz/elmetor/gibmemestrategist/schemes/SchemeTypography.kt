package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.unit.TextUnit

/** The body text size of the scheme screens (standard sizes). */
object SchemeTypography {
    fun bodySize(): TextUnit = spOf(standardSizes.body)
}
