package app.cardimage

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.animation.composeIn

/**
 * [Render] in its compiled form, under the holder name the token boxes call it by
 * (BoxConstraintsContent): a bit set in [defaults] stands for a parameter left at its default
 * (bit 2 the banner URL, bit 4 the size, bit 5 the modifier, bit 6 the shape).
 */
object CardImage {
    fun Render(
        contentDescription: String, cardName: String?, bannerUrl: String?, listUrl: String, listView: Int,
        modifier: Modifier?, shape: Shape?, composer: Composer, changed: Int, defaults: Int,
    ) {
        val size = if (defaults and 16 != 0) 30 else listView
        composeIn(composer) {
            app.cardimage.Render(
                contentDescription,
                cardName,
                if (defaults and 4 != 0) "" else bannerUrl.orEmpty(),
                listUrl,
                size,
                if (defaults and 32 != 0 || modifier == null) Modifier.size(size.dp) else modifier,
                if (defaults and 64 != 0 || shape == null) RoundedCornerShape(2.dp) else shape,
            )
        }
    }
}
