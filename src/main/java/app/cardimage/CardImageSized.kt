package app.cardimage

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** [CardImage] under the parameter name the pairing card calls it by ([size], in dp). */
@Composable
fun CardImage(
    contentDescription: String,
    cardName: String?,
    imageUrl: String = "",
    size: Int,
    modifier: Modifier = Modifier.size(size.dp),
    shape: Shape = RoundedCornerShape(2.dp),
) = CardImage(contentDescription, cardName, imageUrl, null, size, modifier, shape)
