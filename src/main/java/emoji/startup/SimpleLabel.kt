package emoji.startup

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.cardimage.IconStrokeDrawer
import app.cardimage.restartIn

/** A small label in the compiled form IconStrokeDrawer kind 3 replays. */
fun String.SimpleLabel(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0441, IconStrokeDrawer(this, changed, 3)) { Text(this, style = MaterialTheme.typography.labelMedium) }
