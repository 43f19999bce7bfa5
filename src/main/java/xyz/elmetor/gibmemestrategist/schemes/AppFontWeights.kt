package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/** Weights of option labels: regular (bold while the theme in force sets bold fonts), and semi-bold when selected. */
object AppFontWeights {
    @Composable fun regular(): FontWeight = SchemeSelector.regularWeight
    fun regular(composer: Composer): FontWeight = SchemeSelector.schemeFor(composer)
    fun selected(): FontWeight = FontWeight.SemiBold
}
