/*
 * Lays out content in a full-width column pushed down by topOffset and stacked with a z-index
 * modifier, painted with the theme surface colour, and reports the column's measured height in dp
 * through heightState each time it is positioned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.animation

import app.theme.LocalThemeConfig
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun ZIndexedContent(
    topOffset: Float,
    density: Density,
    heightState: MutableState<Dp>,
    content: @Composable () -> Unit
) {
    // topOffset is read as a dp value, and padding comes before background, so the offset area
    // stays unpainted.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = topOffset.dp)
        .then(ZIndexElement())
    val alpha = LocalBackgroundAlpha.current
    val baseColor = LocalThemeConfig.current.colors.surface
    // A non-null LocalBackgroundAlpha replaces the surface colour's alpha; null keeps the theme
    // colour as it is.
    val selectedColor = if (alpha != null) baseColor.copy(alpha = alpha) else baseColor
    // Keyed on density so the callback is rebuilt when density changes and the pixel-to-dp
    // conversion always uses the current value.
    val onPositioned = remember(density) {
        { coordinates: LayoutCoordinates ->
            heightState.value = with(density) { coordinates.size.height.toDp() }
        }
    }
    Column(
        modifier = modifier
            .background(selectedColor, RectangleShape)
            .onGloballyPositioned(onPositioned)
    ) {
        content()
    }
}
