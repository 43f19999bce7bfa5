package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.cardimage.IconLongDrawer
import app.cardimage.restartIn

/** [showTextBlock] (the text centred in its space) in the compiled form IconLongDrawer kind 3 replays, the colour packed as a Long. */
fun String.showTextBlock(color: Long, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0451, IconLongDrawer(changed, 3, color, this)) { showTextBlock(this, Color(color.toULong())) }
