package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration

/** Layout metrics of the screen in force. */
object AppMetrics {
    /** Columns of a card grid: one per 180 dp of the screen's width, at least two. */
    @OptIn(InternalComposeApi::class)
    fun gridColumns(composer: Composer): Int = (composer.consume(LocalConfiguration).screenWidthDp / 180).coerceAtLeast(2)
}
