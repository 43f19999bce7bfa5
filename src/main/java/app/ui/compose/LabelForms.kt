package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.cardimage.IconStrokeDrawer
import app.cardimage.restartIn

/* Labels in the compiled form IconStrokeDrawer replays: the receiver text, the composer, the changed flags. */

/** The label centred across the width. */
fun String.CenteredLabel(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0431, IconStrokeDrawer(this, changed, 5)) { Text(this, Modifier.fillMaxWidth(), textAlign = TextAlign.Center) }

/** The label on one line, cut at the edge. */
fun String.TruncatedLabel(composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0432, IconStrokeDrawer(this, changed, 9)) { Text(this, maxLines = 1, overflow = TextOverflow.Clip, softWrap = false) }
