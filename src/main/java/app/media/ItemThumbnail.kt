package app.media

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.cardimage.CardImage

/**
 * A card's thumbnail, [size] dp: the image of [cardName] keyed to the item [id], described as
 * [name] (CardImage draws it, or the first letter when no image is bundled).
 */
@Composable
fun ItemThumbnail(id: String, cardName: String?, name: String, size: Int, modifier: Modifier = Modifier.size(size.dp), shape: Shape) {
    CardImage(name, cardName, id = id, sizeDp = size, modifier = modifier, shape = shape)
}
