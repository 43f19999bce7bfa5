package app.ui2

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.cardimage.IconLongDrawer
import app.cardimage.IconStrokeDrawer
import app.cardimage.restartIn

/*
 * Texts in the compiled form their restart lambdas (IconStrokeDrawer, IconLongDrawer) replay: the
 * receiver text, any colour (packed as a Long), then the composer and the changed flags.
 */

/** A message line. */
fun String.showMessage(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0421, IconStrokeDrawer(this, changed, 2)) { Text(this, style = MaterialTheme.typography.bodyMedium) }

/** [drawCaption] (the centred caption) with the text as its receiver. */
fun String.drawCaption(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0422, IconStrokeDrawer(this, changed, 4)) { drawCaption(this) }

/** A section's header, bold. */
fun String.drawSectionHeader(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0423, IconStrokeDrawer(this, changed, 10)) {
        Text(this, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }

/** The text in a status badge. */
fun String.StatusBadge(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0424, IconStrokeDrawer(this, changed, 11)) { Badge { Text(this@StatusBadge) } }

/** A small caption in [color]. */
fun String.showCaption(color: Long, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0425, IconLongDrawer(changed, 2, color, this)) {
        Text(this, color = Color(color.toULong()), style = MaterialTheme.typography.labelSmall)
    }
