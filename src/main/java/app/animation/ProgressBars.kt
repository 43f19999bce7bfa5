package app.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import app.cardimage.restartIn

/**
 * Two progress bars, one over the other, filled to [x] and [y] (fractions, clamped to 0..1), as wide
 * as [bounds] or, without bounds, the whole width; in the compiled form [ForwardingContent] replays.
 */
fun showProgressBars(x: Float, y: Float, bounds: Rect?, composer: Composer, changed: Int) =
    restartIn(composer, 0x5A3C_0461, ForwardingContent(x, y, bounds, changed)) {
        Column(if (bounds != null) Modifier.width(bounds.width.dp) else Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            LinearProgressIndicator(progress = { x.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
            LinearProgressIndicator(progress = { y.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
        }
    }
