package app.ui4

import androidx.compose.runtime.Composer
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes

/** The body text size (sp) of the current theme, as the standings and list rows size their text. */
fun getCurrentDensity(composer: Composer): Int = AppTextSizes.body(composer)
