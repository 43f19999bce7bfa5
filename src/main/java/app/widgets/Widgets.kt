package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.SizedContentLambda
import app.cardimage.restartIn

/** Small shared widgets, in the compiled form their restart lambdas replay. */
object Widgets {
    /** [content] centred in a square [size] dp wide (SizedContentLambda's other kind replays it). */
    fun sizedContainer(size: Float, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        restartIn(composer, 0x5A3C_0472, SizedContentLambda(size, modifier, content, changed, 1)) {
            Box(modifier.size(size.dp), contentAlignment = Alignment.Center) { content.invoke(currentComposer, 0) }
        }
}
