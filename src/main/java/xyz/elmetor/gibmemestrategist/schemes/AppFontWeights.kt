package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/** Weights of option labels: regular, and semi-bold when selected. */
object AppFontWeights {
    fun regular(): FontWeight = FontWeight.Normal
    fun regular(composer: Composer): FontWeight = FontWeight.Normal
    fun selected(): FontWeight = FontWeight.SemiBold
}
